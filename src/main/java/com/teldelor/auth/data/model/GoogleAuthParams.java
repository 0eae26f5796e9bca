package com.teldelor.auth.data.model;

import java.io.Serializable;

/**
 * The organisation's google_oauth_params; nothing reads its fields.
 */
public class GoogleAuthParams implements Serializable {
}
