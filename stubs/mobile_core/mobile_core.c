/* Stand-in for the unavailable native core mobile_core: the symbols the Kotlin bindings (com.teldelor.core) call, doing the work itself. */
#define _GNU_SOURCE
#include <ctype.h>
#include <curl/curl.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

typedef struct { int32_t capacity; int32_t len; uint8_t *data; } RustBuffer;
typedef struct { int8_t code; RustBuffer error_buf; } RustCallStatus;
typedef int32_t (*ForeignCallback)(uint64_t handle, int32_t method, const uint8_t *args, int32_t args_len, RustBuffer *out);

static ForeignCallback account_cb, storage_cb, launcher_cb, login_cb, domain_cb, videos_cb;
static pthread_mutex_t global_lock = PTHREAD_MUTEX_INITIALIZER;
static char *base_domain;

#define KEY_ORGANIZATION "CURRENT_ORGANIZATION"
#define KEY_PREVIOUS_DOMAINS "PREVIOUS_DOMAINS"

static char *fmt(const char *f, ...) {
    va_list a;
    char *s;
    va_start(a, f);
    if (vasprintf(&s, f, a) < 0) s = NULL;
    va_end(a);
    return s;
}

/* ---- serialization (big-endian, as the bindings' converters read and write it) ---- */

typedef struct { uint8_t *d; int32_t len, cap; } Buf;

static void put(Buf *b, const void *p, int32_t n) {
    if (b->len + n > b->cap) {
        b->cap = (b->len + n) * 2 + 64;
        b->d = realloc(b->d, b->cap);
    }
    memcpy(b->d + b->len, p, n);
    b->len += n;
}

static void put_i32(Buf *b, int32_t v) {
    uint32_t u = (uint32_t) v;
    uint8_t x[4] = {u >> 24, u >> 16, u >> 8, u};
    put(b, x, 4);
}

static void put_str(Buf *b, const char *s) {
    put_i32(b, (int32_t) strlen(s));
    put(b, s, (int32_t) strlen(s));
}

static void put_opt_str(Buf *b, const char *s) {
    put(b, s ? "\1" : "\0", 1);
    if (s) put_str(b, s);
}

typedef struct { const uint8_t *p; int32_t len, pos; int bad; } Rd;

static int32_t get_i32(Rd *r) {
    if (r->pos + 4 > r->len) { r->bad = 1; return 0; }
    const uint8_t *q = r->p + r->pos;
    r->pos += 4;
    return (int32_t) ((uint32_t) q[0] << 24 | (uint32_t) q[1] << 16 | (uint32_t) q[2] << 8 | q[3]);
}

static char *get_str(Rd *r) {
    int32_t n = get_i32(r);
    if (r->bad || n < 0 || r->pos + n > r->len) { r->bad = 1; return strdup(""); }
    char *s = strndup((const char *) r->p + r->pos, n);
    r->pos += n;
    return s;
}

/* ---- Organization {domain, name, authentication, theme {base {primary, secondary, accent}, header {color, textColor, text}, customIconSet}} ---- */

typedef struct { char *domain, *name, **auth; int32_t nauth; char *theme[7]; } Org;

/* theme[] in wire order, named as in /neeman/info (header_text is our own, for the stored copy) */
static const char *THEME_KEYS[7] = {"button_primary_color", "button_secondary_color", "link_color",
                                    "header_color", "header_text_color", "header_text", "custom_icon_set"};

static void org_free(Org *o) {
    free(o->domain);
    free(o->name);
    for (int i = 0; i < o->nauth; i++) free(o->auth[i]);
    free(o->auth);
    for (int i = 0; i < 7; i++) free(o->theme[i]);
}

static void org_read(Rd *r, Org *o) {
    o->domain = get_str(r);
    o->name = get_str(r);
    o->nauth = get_i32(r);
    if (o->nauth < 0 || o->nauth > r->len) { r->bad = 1; o->nauth = 0; }
    o->auth = calloc(o->nauth + 1, sizeof(char *));
    for (int i = 0; i < o->nauth; i++) o->auth[i] = get_str(r);
    for (int i = 0; i < 7; i++) o->theme[i] = get_str(r);
}

/* reads past a Session {name, domain, token, organization}, to check it and find its end */
static void session_skip(Rd *r) {
    Org o;
    for (int i = 0; i < 3; i++) free(get_str(r));
    org_read(r, &o);
    org_free(&o);
}

static void org_write(Buf *b, const Org *o) {
    put_str(b, o->domain);
    put_str(b, o->name);
    put_i32(b, o->nauth);
    for (int i = 0; i < o->nauth; i++) put_str(b, o->auth[i]);
    for (int i = 0; i < 7; i++) put_str(b, o->theme[i]);
}

/* ---- a small JSON reader and writer ---- */

typedef struct Json { char type; char *key, *s; struct Json *kid; int n; } Json; /* type: o a s, or v for any other value */
typedef struct { const char *p; int bad; } Jp;

static void json_ws(Jp *j) { while (*j->p == ' ' || *j->p == '\t' || *j->p == '\n' || *j->p == '\r') j->p++; }

static unsigned json_hex4(Jp *j) {
    unsigned u = 0;
    for (int i = 0; i < 4; i++) {
        char c = *j->p;
        if (!isxdigit((unsigned char) c)) { j->bad = 1; return 0; }
        u = u * 16 + (isdigit((unsigned char) c) ? c - '0' : (tolower((unsigned char) c) - 'a' + 10));
        j->p++;
    }
    return u;
}

static void put_utf8(Buf *b, unsigned u) {
    uint8_t x[4];
    int n;
    if (u < 0x80) { x[0] = u; n = 1; }
    else if (u < 0x800) { x[0] = 0xC0 | u >> 6; x[1] = 0x80 | (u & 0x3F); n = 2; }
    else if (u < 0x10000) { x[0] = 0xE0 | u >> 12; x[1] = 0x80 | (u >> 6 & 0x3F); x[2] = 0x80 | (u & 0x3F); n = 3; }
    else { x[0] = 0xF0 | u >> 18; x[1] = 0x80 | (u >> 12 & 0x3F); x[2] = 0x80 | (u >> 6 & 0x3F); x[3] = 0x80 | (u & 0x3F); n = 4; }
    put(b, x, n);
}

static char *json_string(Jp *j) {
    Buf b = {0};
    j->p++;
    while (*j->p != '"' && !j->bad) {
        char c = *j->p++;
        if (!c) { j->bad = 1; j->p--; break; }
        if (c == '\\') {
            c = *j->p++;
            switch (c) {
                case 'b': c = '\b'; break;
                case 'f': c = '\f'; break;
                case 'n': c = '\n'; break;
                case 'r': c = '\r'; break;
                case 't': c = '\t'; break;
                case '"': case '\\': case '/': break;
                case 'u': {
                    unsigned u = json_hex4(j);
                    if (u >= 0xD800 && u < 0xDC00 && j->p[0] == '\\' && j->p[1] == 'u') {
                        j->p += 2;
                        u = 0x10000 + ((u - 0xD800) << 10) + (json_hex4(j) - 0xDC00);
                    }
                    put_utf8(&b, u);
                    continue;
                }
                default: j->bad = 1; j->p--; continue;
            }
        }
        put(&b, &c, 1);
    }
    if (*j->p == '"') j->p++;
    put(&b, "", 1);
    return (char *) b.d;
}

static void json_value(Jp *j, Json *v) {
    json_ws(j);
    char open = *j->p;
    if (open == '{' || open == '[') {
        char close = open == '{' ? '}' : ']';
        v->type = open == '{' ? 'o' : 'a';
        j->p++;
        json_ws(j);
        if (*j->p == close) { j->p++; return; }
        while (!j->bad) {
            v->kid = realloc(v->kid, (v->n + 1) * sizeof(Json));
            Json *k = &v->kid[v->n++];
            memset(k, 0, sizeof *k);
            if (open == '{') {
                json_ws(j);
                if (*j->p != '"') { j->bad = 1; return; }
                k->key = json_string(j);
                json_ws(j);
                if (*j->p++ != ':') { j->bad = 1; return; }
            }
            json_value(j, k);
            json_ws(j);
            if (*j->p == ',') { j->p++; continue; }
            if (*j->p == close) { j->p++; return; }
            j->bad = 1;
        }
    } else if (open == '"') {
        v->type = 's';
        v->s = json_string(j);
    } else {
        const char *start = j->p;
        while (isalnum((unsigned char) *j->p) || *j->p == '-' || *j->p == '+' || *j->p == '.') j->p++;
        v->type = 'v';
        if (j->p == start) j->bad = 1;
    }
}

static void json_free(Json *v) {
    for (int i = 0; i < v->n; i++) json_free(&v->kid[i]);
    free(v->kid);
    free(v->key);
    free(v->s);
}

/* parses text into *v; 0 when it is one well-formed value */
static int json_parse(const char *text, Json *v) {
    Jp j = {text, 0};
    memset(v, 0, sizeof *v);
    json_value(&j, v);
    json_ws(&j);
    return j.bad || *j.p ? -1 : 0;
}

static Json *json_get(Json *o, const char *key) {
    if (o && o->type == 'o')
        for (int i = 0; i < o->n; i++)
            if (!strcmp(o->kid[i].key, key)) return &o->kid[i];
    return NULL;
}

static char *json_text(Json *o, const char *key, const char *otherwise) {
    Json *v = json_get(o, key);
    return strdup(v && v->type == 's' ? v->s : otherwise);
}

static void put_json_str(Buf *b, const char *s) {
    put(b, "\"", 1);
    for (; *s; s++) {
        if (*s == '"' || *s == '\\') { put(b, "\\", 1); put(b, s, 1); }
        else if ((unsigned char) *s < 0x20) { char e[8]; snprintf(e, sizeof e, "\\u%04x", *s); put(b, e, 6); }
        else put(b, s, 1);
    }
    put(b, "\"", 1);
}

/* the strings of a JSON array, none when it is not one */
static char **json_strings(const Json *a, int32_t *n) {
    int ok = a && a->type == 'a';
    char **v = calloc(ok ? a->n + 1 : 1, sizeof(char *));
    *n = 0;
    for (int i = 0; ok && i < a->n; i++)
        if (a->kid[i].type == 's') v[(*n)++] = strdup(a->kid[i].s);
    return v;
}

static void put_json_strs(Buf *b, char *const *v, int32_t n) {
    put(b, "[", 1);
    for (int i = 0; i < n; i++) {
        if (i) put(b, ",", 1);
        put_json_str(b, v[i]);
    }
    put(b, "]", 1);
}

/* an organisation from /neeman/info (domain given) or from our stored copy (domain inside) */
static void org_from_json(Json *root, const char *domain, Org *o) {
    Json *methods = json_get(root, "authentication_methods"), *theme = json_get(root, "theme");
    o->domain = json_text(root, "domain", domain);
    o->name = json_text(root, "account_name", "");
    o->auth = json_strings(methods, &o->nauth);
    for (int i = 0; i < 7; i++) o->theme[i] = json_text(theme, THEME_KEYS[i], i == 5 ? o->name : "");
}

static void org_to_json(Buf *b, const Org *o) {
    put(b, "{\"domain\":", 10);
    put_json_str(b, o->domain);
    put(b, ",\"account_name\":", 16);
    put_json_str(b, o->name);
    put(b, ",\"authentication_methods\":", 26);
    put_json_strs(b, o->auth, o->nauth);
    put(b, ",\"theme\":{", 10);
    for (int i = 0; i < 7; i++) {
        if (i) put(b, ",", 1);
        put_json_str(b, THEME_KEYS[i]);
        put(b, ":", 1);
        put_json_str(b, o->theme[i]);
    }
    put(b, "}}", 3); /* with the terminating NUL */
}

/* ---- calls into Kotlin ---- */

/* runs a callback method; its result (or error) is left in *out, which the caller frees with free() */
static int32_t invoke(ForeignCallback cb, uint64_t handle, int32_t method, const Buf *args, RustBuffer *out) {
    static const uint8_t none = 0;
    memset(out, 0, sizeof *out);
    if (!cb) return 2;
    return cb(handle, method, args && args->d ? args->d : &none, args ? args->len : 0, out);
}

/* the text of a failed callback: 1 carries a NativeException (Runtime(code, description) or Unknown(reason)), 2 plain text */
static char *callback_error(int32_t rc, const RustBuffer *out) {
    if (rc == 1) {
        Rd r = {out->data, out->len, 0, 0};
        int32_t tag = get_i32(&r);
        char *first = get_str(&r), *second = tag == 1 ? get_str(&r) : NULL;
        char *msg = second ? fmt("%s: %s", first, second) : strdup(first);
        free(first);
        free(second);
        return msg;
    }
    return out->len > 0 ? strndup((const char *) out->data, out->len) : strdup("Unexpected error in a callback");
}

/* LocalStorage.get: the stored text ("" when none), or NULL with *err set */
static char *storage_get(uint64_t storage, const char *key, char **err) {
    Buf a = {0};
    RustBuffer out;
    put_str(&a, key);
    int32_t rc = invoke(storage_cb, storage, 2, &a, &out);
    Rd r = {out.data, out.len, 0, 0};
    char *value = rc == 0 ? get_str(&r) : NULL;
    if (rc != 0) *err = callback_error(rc, &out);
    free(a.d);
    free(out.data);
    return value;
}

/* LocalStorage.save: 1 when stored, else 0 with *err set */
static int storage_save(uint64_t storage, const char *key, const char *value, char **err) {
    Buf a = {0};
    RustBuffer out;
    put_str(&a, key);
    put_str(&a, value);
    int32_t rc = invoke(storage_cb, storage, 1, &a, &out);
    int ok = rc == 0 && out.len >= 1 && out.data[0];
    if (rc != 0) *err = callback_error(rc, &out);
    else if (!ok) *err = fmt("Could not store %s", key);
    free(a.d);
    free(out.data);
    return ok;
}

/* ---- view models ---- */

enum { LAUNCHER, LOGIN, CUSTOM_DOMAIN };

typedef struct {
    int kind, has_storage, has_account;
    uint64_t storage, account;
    pthread_mutex_t lock;
    uint64_t *observers;
    int nobservers;
} Model;

static ForeignCallback observer_cb(const Model *m) {
    return m->kind == LAUNCHER ? launcher_cb : m->kind == LOGIN ? login_cb : domain_cb;
}

/* sends a state to every observer, without holding the lock while Kotlin runs */
static void emit(Model *m, const Buf *state) {
    pthread_mutex_lock(&m->lock);
    int n = m->nobservers;
    uint64_t *handles = malloc((n + 1) * sizeof(uint64_t));
    memcpy(handles, m->observers, n * sizeof(uint64_t));
    pthread_mutex_unlock(&m->lock);
    for (int i = 0; i < n; i++) {
        RustBuffer out;
        invoke(observer_cb(m), handles[i], 1, state, &out);
        free(out.data);
    }
    free(handles);
}

/* a state: its tag, then s unless NULL */
static void emit_str(Model *m, int32_t tag, const char *s) {
    Buf b = {0};
    put_i32(&b, tag);
    if (s) put_str(&b, s);
    emit(m, &b);
    free(b.d);
}

static void emit_org(Model *m, int32_t tag, const Org *o) {
    Buf b = {0};
    put_i32(&b, tag);
    org_write(&b, o);
    emit(m, &b);
    free(b.d);
}

static Model *model_new(int kind, int has_storage, uint64_t storage, int has_account, uint64_t account) {
    Model *m = calloc(1, sizeof *m);
    m->kind = kind;
    m->has_storage = has_storage;
    m->storage = storage;
    m->has_account = has_account;
    m->account = account;
    pthread_mutex_init(&m->lock, NULL);
    return m;
}

static void model_observe(Model *m, uint64_t observer) {
    pthread_mutex_lock(&m->lock);
    m->observers = realloc(m->observers, (m->nobservers + 1) * sizeof(uint64_t));
    m->observers[m->nobservers++] = observer;
    pthread_mutex_unlock(&m->lock);
}

/* releases the handles the model kept (callback method 0), then the model */
static void model_free(Model *m) {
    RustBuffer out;
    for (int i = 0; i < m->nobservers; i++) { invoke(observer_cb(m), m->observers[i], 0, NULL, &out); free(out.data); }
    if (m->has_storage) { invoke(storage_cb, m->storage, 0, NULL, &out); free(out.data); }
    if (m->has_account) { invoke(account_cb, m->account, 0, NULL, &out); free(out.data); }
    pthread_mutex_destroy(&m->lock);
    free(m->observers);
    free(m);
}

static void set_error(RustCallStatus *status, const char *msg) {
    int32_t n = (int32_t) strlen(msg);
    status->code = 2;
    status->error_buf = (RustBuffer) {n, n, (uint8_t *) strndup(msg, n)};
}

/* ---- URLs and domains ---- */

typedef struct { char *scheme, *host, *port, *path, *query, *fragment; } Url;

static void url_free(Url *u) { free(u->scheme); free(u->host); free(u->port); free(u->path); free(u->query); free(u->fragment); }

/* scheme://[user@]host[:port][/path][?query][#fragment]; 0 when it has a scheme and a host */
static int url_parse(const char *s, Url *u) {
    memset(u, 0, sizeof *u);
    const char *p = s;
    if (!isalpha((unsigned char) *p)) return -1;
    while (isalnum((unsigned char) *p) || *p == '+' || *p == '-' || *p == '.') p++;
    if (strncmp(p, "://", 3)) return -1;
    u->scheme = strndup(s, p - s);
    p += 3;
    size_t alen = strcspn(p, "/?#");
    const char *at = memrchr(p, '@', alen), *a = at ? at + 1 : p, *end = p + alen;
    const char *colon = *a == '[' ? memchr(a, ']', end - a) : a;
    colon = colon ? memchr(colon, ':', end - colon) : NULL;
    u->host = strndup(a, (colon ? colon : end) - a);
    if (colon) u->port = strndup(colon + 1, end - colon - 1);
    p = end;
    size_t plen = strcspn(p, "?#");
    u->path = strndup(p, plen);
    p += plen;
    if (*p == '?') { size_t qlen = strcspn(++p, "#"); u->query = strndup(p, qlen); p += qlen; }
    if (*p == '#') u->fragment = strdup(p + 1);
    for (char *c = u->scheme; *c; c++) *c = tolower((unsigned char) *c);
    for (char *c = u->host; *c; c++) *c = tolower((unsigned char) *c);
    return *u->host ? 0 : -1;
}

/* the host a user or caller gave, as a URL or a bare domain: trimmed, lowercase, without scheme, path or port */
static char *host_of(const char *input) {
    while (isspace((unsigned char) *input)) input++;
    const char *p = strstr(input, "://");
    p = p ? p + 3 : input;
    size_t n = strcspn(p, "/?#:");
    while (n && isspace((unsigned char) p[n - 1])) n--;
    char *h = strndup(p, n);
    for (char *c = h; *c; c++) *c = tolower((unsigned char) *c);
    return h;
}

/* labels of letters, digits and hyphens, joined by single dots */
static int valid_host(const char *h) {
    if (!*h || *h == '.' || h[strlen(h) - 1] == '.' || strstr(h, "..")) return 0;
    for (; *h; h++)
        if (!isalnum((unsigned char) *h) && *h != '-' && *h != '.') return 0;
    return 1;
}

static char *percent_decode(const char *s, size_t n) {
    char *d = malloc(n + 1), *o = d;
    for (size_t i = 0; i < n; i++) {
        if (s[i] == '%' && i + 2 < n && isxdigit((unsigned char) s[i + 1]) && isxdigit((unsigned char) s[i + 2])) {
            char hex[3] = {s[i + 1], s[i + 2], 0};
            *o++ = (char) strtol(hex, NULL, 16);
            i += 2;
        } else *o++ = s[i];
    }
    *o = 0;
    return d;
}

/* ---- HTTPS ---- */

static pthread_once_t curl_once = PTHREAD_ONCE_INIT;
static void curl_start(void) { curl_global_init(CURL_GLOBAL_DEFAULT); }

/* "host:443:address" when the hosts file named by MOBILE_CORE_HOSTS lists host */
static char *hosts_entry(const char *host) {
    const char *file = getenv("MOBILE_CORE_HOSTS");
    FILE *f = file && *file ? fopen(file, "r") : NULL;
    char line[1024], *entry = NULL;
    while (f && !entry && fgets(line, sizeof line, f)) {
        line[strcspn(line, "#")] = 0;
        char *save, *address = strtok_r(line, " \t\r\n", &save), *name;
        while (address && !entry && (name = strtok_r(NULL, " \t\r\n", &save)))
            if (!strcasecmp(name, host))
                entry = fmt(strchr(address, ':') ? "%s:443:[%s]" : "%s:443:%s", host, address);
    }
    if (f) fclose(f);
    return entry;
}

static size_t on_body(char *p, size_t size, size_t n, void *body) {
    put(body, p, (int32_t) (size * n));
    return size * n;
}

/* GET https://host/path: the body, or NULL with *err set */
static char *https_get(const char *host, const char *path, char **err) {
    pthread_once(&curl_once, curl_start);
    CURL *c = curl_easy_init();
    Buf body = {0};
    char *url = fmt("https://%s%s", host, path), *entry = hosts_entry(host);
    struct curl_slist *resolve = entry ? curl_slist_append(NULL, entry) : NULL;
    struct curl_slist *headers = curl_slist_append(NULL, "Accept: application/json");
    const char *ca = getenv("MOBILE_CORE_CAINFO");
    curl_easy_setopt(c, CURLOPT_URL, url);
    curl_easy_setopt(c, CURLOPT_HTTPHEADER, headers);
    if (resolve) {
        curl_easy_setopt(c, CURLOPT_RESOLVE, resolve);
        curl_easy_setopt(c, CURLOPT_NOPROXY, host);
    }
    if (ca && *ca) curl_easy_setopt(c, CURLOPT_CAINFO, ca);
    curl_easy_setopt(c, CURLOPT_NOSIGNAL, 1L);
    curl_easy_setopt(c, CURLOPT_CONNECTTIMEOUT, 15L);
    curl_easy_setopt(c, CURLOPT_TIMEOUT, 30L);
    curl_easy_setopt(c, CURLOPT_WRITEFUNCTION, on_body);
    curl_easy_setopt(c, CURLOPT_WRITEDATA, &body);
    CURLcode res = curl_easy_perform(c);
    long code = 0;
    curl_easy_getinfo(c, CURLINFO_RESPONSE_CODE, &code);
    if (res != CURLE_OK) *err = fmt("Could not reach %s: %s", host, curl_easy_strerror(res));
    else if (code != 200) *err = fmt("%s answered HTTP %ld", host, code);
    put(&body, "", 1);
    if (*err) { free(body.d); body.d = NULL; }
    curl_easy_cleanup(c);
    curl_slist_free_all(resolve);
    curl_slist_free_all(headers);
    free(entry);
    free(url);
    return (char *) body.d;
}

/* ---- Launcher ---- */

static void launcher_parse_url(Model *m, const char *text) {
    Url u;
    if (url_parse(text, &u)) {
        char *msg = fmt("Invalid URL: %s", text);
        emit_str(m, 5, msg);
        free(msg);
        url_free(&u);
        return;
    }
    /* a host of three labels or more names a tenant: its first label is the subdomain, the rest the base domain */
    char *dot = strchr(u.host, '.');
    int tenant = dot && strchr(dot + 1, '.');
    char *subdomain = tenant ? strndup(u.host, dot - u.host) : NULL, *domain = strdup(tenant ? dot + 1 : u.host);
    const char *keys[8] = {"scheme", "host", "port", "path", "query", "fragment", "subdomain", "domain"};
    const char *values[8] = {u.scheme, u.host, u.port, u.path, u.query, u.fragment, subdomain, domain};
    Buf b = {0};
    put_i32(&b, 3);
    put_i32(&b, 8);
    for (int i = 0; i < 8; i++) { put_str(&b, keys[i]); put_opt_str(&b, values[i]); }
    pthread_mutex_lock(&global_lock);
    free(base_domain);
    base_domain = strdup(domain);
    pthread_mutex_unlock(&global_lock);
    emit(m, &b);
    free(b.d);
    free(subdomain);
    free(domain);
    url_free(&u);
}

static void launcher_get_session(Model *m) {
    RustBuffer out;
    int32_t rc = invoke(account_cb, m->account, 2, NULL, &out);
    Rd r = {out.data, out.len, 0, 0};
    if (rc == 0) {
        session_skip(&r);
        if (!r.bad) {
            Buf b = {0};
            put_i32(&b, 2);
            put(&b, out.data, r.pos);
            emit(m, &b);
            free(b.d);
        } else emit_str(m, 5, "The stored session could not be read");
    } else {
        int32_t tag = rc == 1 ? get_i32(&r) : 0;
        char *code = tag == 1 ? get_str(&r) : NULL;
        if (code && !strcmp(code, "NOT_AUTHENTICATED")) emit_str(m, 4, NULL);
        else {
            char *msg = callback_error(rc, &out);
            emit_str(m, 5, msg);
            free(msg);
        }
        free(code);
    }
    free(out.data);
}

static int launcher_call(Model *m, Rd *r) {
    int32_t tag = get_i32(r);
    if (tag == 1) { launcher_get_session(m); return 0; }
    if (tag != 2) return -1;
    char *url = get_str(r);
    if (!r->bad) launcher_parse_url(m, url);
    free(url);
    return r->bad ? -1 : 0;
}

/* ---- CustomDomain ---- */

typedef struct { char **v; int n; } List;

static void list_free(List *l) { for (int i = 0; i < l->n; i++) free(l->v[i]); free(l->v); l->v = NULL; l->n = 0; }

static void list_remove(List *l, const char *s) {
    for (int i = 0; i < l->n; i++)
        if (!strcmp(l->v[i], s)) { free(l->v[i]); memmove(&l->v[i], &l->v[i + 1], (l->n - i - 1) * sizeof(char *)); l->n--; i--; }
}

/* previous domains, oldest first (the screen lists them reversed), stored as a JSON array; 0 when read */
static int previous_load(Model *m, List *l, char **err) {
    char *text = storage_get(m->storage, KEY_PREVIOUS_DOMAINS, err);
    Json root;
    l->v = NULL;
    l->n = 0;
    if (!text) return -1;
    if (*text && !json_parse(text, &root)) l->v = json_strings(&root, &l->n);
    if (*text) json_free(&root);
    free(text);
    return 0;
}

static int previous_save(Model *m, const List *l, char **err) {
    Buf b = {0};
    put_json_strs(&b, l->v, l->n);
    put(&b, "", 1);
    int ok = storage_save(m->storage, KEY_PREVIOUS_DOMAINS, (char *) b.d, err);
    free(b.d);
    return ok ? 0 : -1;
}

static void domain_load(Model *m, const char *input) {
    char *host = host_of(input), *err = NULL, *body = NULL;
    Json root;
    if (!valid_host(host)) err = fmt("Invalid domain: %s", input);
    else body = https_get(host, "/neeman/info", &err);
    if (body && (json_parse(body, &root) || root.type != 'o')) err = fmt("%s sent no organisation", host);
    if (body && !err) {
        Org o;
        org_from_json(&root, input, &o);
        emit_org(m, 5, &o);
        org_free(&o);
    }
    if (body) json_free(&root);
    if (err) emit_str(m, 7, err);
    free(err);
    free(body);
    free(host);
}

static void domain_save(Model *m, const Org *o) {
    Buf json = {0};
    List l;
    char *err = NULL;
    org_to_json(&json, o);
    if (storage_save(m->storage, KEY_ORGANIZATION, (char *) json.d, &err) && !previous_load(m, &l, &err)) {
        list_remove(&l, o->domain);
        l.v = realloc(l.v, (l.n + 1) * sizeof(char *));
        l.v[l.n++] = strdup(o->domain);
        previous_save(m, &l, &err);
        list_free(&l);
    }
    if (err) emit_str(m, 7, err);
    else emit_str(m, 6, o->domain);
    free(err);
    free(json.d);
}

static void domain_previous(Model *m, const char *remove) {
    List l;
    char *err = NULL;
    if (!previous_load(m, &l, &err) && remove) {
        list_remove(&l, remove);
        previous_save(m, &l, &err);
    }
    if (err) emit_str(m, 7, err);
    else if (remove) emit_str(m, 9, remove);
    else {
        Buf b = {0};
        put_i32(&b, 8);
        put_i32(&b, l.n);
        for (int i = 0; i < l.n; i++) put_str(&b, l.v[i]);
        emit(m, &b);
        free(b.d);
    }
    list_free(&l);
    free(err);
}

static void domain_validate(Model *m, const char *input) {
    char *host = host_of(input);
    if (valid_host(host) && strchr(host, '.')) emit_str(m, 3, host);
    else emit_str(m, 4, input);
    free(host);
}

/* Create(sub) appends the base domain of the last URL the launcher parsed: the app's main route parses its
 * sign-in URL (https://sampletenant.lms.example: base lms.example) before the domain screen can open, and the
 * custom-domain view model is given nothing else to take it from. */
static void domain_create(Model *m, const char *input) {
    char *sub = host_of(input), *msg;
    pthread_mutex_lock(&global_lock);
    char *base = base_domain ? strdup(base_domain) : NULL;
    pthread_mutex_unlock(&global_lock);
    if (!valid_host(sub) || strchr(sub, '.')) msg = fmt("Invalid subdomain: %s", input);
    else if (!base) msg = strdup("No base domain: the authentication URL has not been parsed");
    else msg = NULL;
    if (msg) emit_str(m, 7, msg);
    else {
        msg = fmt("%s.%s", sub, base);
        emit_str(m, 2, msg);
    }
    free(msg);
    free(base);
    free(sub);
}

static int domain_call(Model *m, Rd *r) {
    int32_t tag = get_i32(r);
    if (tag == 4) {
        Org o;
        org_read(r, &o);
        if (!r->bad) domain_save(m, &o);
        org_free(&o);
        return r->bad ? -1 : 0;
    }
    if (tag == 5) { domain_previous(m, NULL); return 0; }
    if (tag < 1 || tag > 6) return -1;
    char *s = get_str(r);
    if (r->bad) { free(s); return -1; }
    if (tag == 1) domain_validate(m, s);
    else if (tag == 2) domain_create(m, s);
    else if (tag == 3) domain_load(m, s);
    else domain_previous(m, s);
    free(s);
    return 0;
}

/* ---- Login ---- */

/* <scheme>://authentication/success/{token}?user_id={id} */
static void login_credentials(Model *m, const char *url) {
    const char *marker = "authentication/success/", *p = strstr(url, marker);
    const char *query = strchr(url, '?'), *id = NULL;
    size_t idlen = 0;
    for (const char *q = query; q && *q && *q != '#'; q += strcspn(q + 1, "&#") + 1)
        if (!strncmp(q + 1, "user_id=", 8)) { id = q + 9; idlen = strcspn(id, "&#"); }
    size_t tlen = p ? strcspn(p + strlen(marker), "/?#") : 0;
    if (!p || (query && query < p) || !tlen || !id || !idlen) {
        char *msg = fmt("Invalid callback URL: %s", url);
        emit_str(m, 8, msg);
        free(msg);
        return;
    }
    char *token = percent_decode(p + strlen(marker), tlen), *user = percent_decode(id, idlen);
    Buf b = {0};
    put_i32(&b, 3);
    put_str(&b, user);
    put_str(&b, token);
    emit(m, &b);
    free(b.d);
    free(token);
    free(user);
}

static void login_organization(Model *m) {
    char *err = NULL, *text = storage_get(m->storage, KEY_ORGANIZATION, &err);
    Json root;
    if (text && (!*text || json_parse(text, &root) || root.type != 'o')) {
        err = strdup("No organisation has been chosen");
        if (*text) json_free(&root);
    } else if (text) {
        Org o;
        org_from_json(&root, "", &o);
        emit_org(m, 2, &o);
        org_free(&o);
        json_free(&root);
    }
    if (err) emit_str(m, 8, err);
    free(err);
    free(text);
}

/* the session's bytes go to AccountDataSource.saveSession as they came */
static void login_save_session(Model *m, Rd *r) {
    int32_t start = r->pos;
    session_skip(r);
    if (r->bad) return;
    Buf args = {0};
    RustBuffer out;
    put(&args, r->p + start, r->pos - start);
    int32_t rc = invoke(account_cb, m->account, 1, &args, &out);
    if (rc == 0 && out.len >= 1 && out.data[0]) emit_str(m, 7, NULL);
    else {
        char *msg = rc ? callback_error(rc, &out) : strdup("The session could not be saved");
        emit_str(m, 8, msg);
        free(msg);
    }
    free(out.data);
    free(args.d);
}

static int login_call(Model *m, Rd *r) {
    int32_t tag = get_i32(r);
    char *s[3] = {NULL, NULL, NULL};
    int nstrings = tag == 2 ? 1 : tag == 3 || tag == 4 ? 3 : tag == 5 ? 2 : 0;
    for (int i = 0; i < nstrings; i++) s[i] = get_str(r);
    int ok = !r->bad && tag >= 1 && tag <= 6;
    Buf b = {0};
    /* AuthenticateOnExceed(userId, domain, token), LoadApplication(appName, domain, token) and Login(domain, token)
     * belong to the sign-in service: a plain stand-in that passes the token on */
    if (ok) {
        if (tag == 1) login_organization(m);
        else if (tag == 2) login_credentials(m, s[0]);
        else if (tag == 3) { put_i32(&b, 4); put_str(&b, s[2]); }
        else if (tag == 4) { put_i32(&b, 5); put_str(&b, s[1]); put_str(&b, s[2]); }
        else if (tag == 5) { put_i32(&b, 6); put_str(&b, s[0]); put_str(&b, s[1]); }
        else login_save_session(m, r);
    }
    if (b.len) emit(m, &b);
    free(b.d);
    for (int i = 0; i < 3; i++) free(s[i]);
    return ok && !r->bad ? 0 : -1;
}

/* ---- exported symbols ---- */

static void model_call(Model *m, RustBuffer action, RustCallStatus *status) {
    Rd r = {action.data, action.len, 0, 0};
    Buf loading = {0};
    put_i32(&loading, 1);
    put(&loading, action.data ? action.data : (uint8_t *) "", action.len);
    emit(m, &loading);
    free(loading.d);
    int rc = m->kind == LAUNCHER ? launcher_call(m, &r) : m->kind == LOGIN ? login_call(m, &r) : domain_call(m, &r);
    if (rc) set_error(status, "Malformed action");
    free(action.data);
}

int32_t ffi_mobile_core_uniffi_contract_version(void) { return 22; }

uint16_t uniffi_mobile_core_checksum_func_get_custom_domain_view_model(void) { return 20779; }
uint16_t uniffi_mobile_core_checksum_func_get_login_view_model(void) { return 24775; }
uint16_t uniffi_mobile_core_checksum_func_get_launcher_view_model(void) { return 16343; }
uint16_t uniffi_mobile_core_checksum_func_get_videos_browse_view_model(void) { return 23366; }
uint16_t uniffi_mobile_core_checksum_method_launcherviewmodel_call(void) { return 20727; }
uint16_t uniffi_mobile_core_checksum_method_launcherviewmodel_observe(void) { return 42407; }
uint16_t uniffi_mobile_core_checksum_method_loginviewmodel_call(void) { return 35787; }
uint16_t uniffi_mobile_core_checksum_method_loginviewmodel_observe(void) { return 57500; }
uint16_t uniffi_mobile_core_checksum_method_customdomainviewmodel_call(void) { return 59281; }
uint16_t uniffi_mobile_core_checksum_method_customdomainviewmodel_observe(void) { return 30792; }
uint16_t uniffi_mobile_core_checksum_method_videosbrowseviewmodel_call(void) { return 10842; }
uint16_t uniffi_mobile_core_checksum_method_videosbrowseviewmodel_observe(void) { return 6890; }

void uniffi_mobile_core_fn_init_callback_accountdatasource(ForeignCallback cb, RustCallStatus *s) { (void) s; account_cb = cb; }
void uniffi_mobile_core_fn_init_callback_customdomainviewobserver(ForeignCallback cb, RustCallStatus *s) { (void) s; domain_cb = cb; }
void uniffi_mobile_core_fn_init_callback_launcherviewobserver(ForeignCallback cb, RustCallStatus *s) { (void) s; launcher_cb = cb; }
void uniffi_mobile_core_fn_init_callback_localstorage(ForeignCallback cb, RustCallStatus *s) { (void) s; storage_cb = cb; }
void uniffi_mobile_core_fn_init_callback_loginviewobserver(ForeignCallback cb, RustCallStatus *s) { (void) s; login_cb = cb; }
void uniffi_mobile_core_fn_init_callback_videosbrowseviewobserver(ForeignCallback cb, RustCallStatus *s) { (void) s; videos_cb = cb; }

RustBuffer ffi_mobile_core_rustbuffer_alloc(int32_t size, RustCallStatus *s) {
    (void) s;
    if (size < 0) size = 0;
    return (RustBuffer) {size, 0, malloc(size > 0 ? size : 1)};
}

void ffi_mobile_core_rustbuffer_free(RustBuffer buf, RustCallStatus *s) { (void) s; free(buf.data); }

void *uniffi_mobile_core_fn_func_get_launcher_view_model(uint64_t account, RustCallStatus *s) { (void) s; return model_new(LAUNCHER, 0, 0, 1, account); }
void *uniffi_mobile_core_fn_func_get_custom_domain_view_model(uint64_t storage, RustCallStatus *s) { (void) s; return model_new(CUSTOM_DOMAIN, 1, storage, 0, 0); }
void *uniffi_mobile_core_fn_func_get_login_view_model(uint64_t storage, uint64_t account, RustCallStatus *s) { (void) s; return model_new(LOGIN, 1, storage, 1, account); }

void uniffi_mobile_core_fn_method_launcherviewmodel_call(void *m, RustBuffer action, RustCallStatus *s) { model_call(m, action, s); }
void uniffi_mobile_core_fn_method_loginviewmodel_call(void *m, RustBuffer action, RustCallStatus *s) { model_call(m, action, s); }
void uniffi_mobile_core_fn_method_customdomainviewmodel_call(void *m, RustBuffer action, RustCallStatus *s) { model_call(m, action, s); }
void uniffi_mobile_core_fn_method_launcherviewmodel_observe(void *m, uint64_t observer, RustCallStatus *s) { (void) s; model_observe(m, observer); }
void uniffi_mobile_core_fn_method_loginviewmodel_observe(void *m, uint64_t observer, RustCallStatus *s) { (void) s; model_observe(m, observer); }
void uniffi_mobile_core_fn_method_customdomainviewmodel_observe(void *m, uint64_t observer, RustCallStatus *s) { (void) s; model_observe(m, observer); }
void uniffi_mobile_core_fn_free_launcherviewmodel(void *m, RustCallStatus *s) { (void) s; model_free(m); }
void uniffi_mobile_core_fn_free_loginviewmodel(void *m, RustCallStatus *s) { (void) s; model_free(m); }
void uniffi_mobile_core_fn_free_customdomainviewmodel(void *m, RustCallStatus *s) { (void) s; model_free(m); }
