/*
 * Declares an activity that adds nothing to BaseActivity's behaviour.
 */
package com.teldelor.exceed.ui.main.launch

import com.teldelor.exceed.ui.base.BaseActivity

class SetupAccountActivity : BaseActivity()
