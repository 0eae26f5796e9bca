// Offline decorator: keeps the course's tracking state where the app reads it (window.EXCEED_API.getTracking()).
window.EXCEED_API = window.EXCEED_API || {
  tracking: null,
  setTracking: function (state) { this.tracking = state; },
  getTracking: function () { return this.tracking; }
};

// The course saves its progress with a PUT to its enrollment: the body is kept as the tracking state the app reads back.
(function (open, send) {
  XMLHttpRequest.prototype.open = function (method, url) {
    this.savesState = /^put$/i.test(method) && String(url).indexOf('enrollment_course_activities/') >= 0;
    return open.apply(this, arguments);
  };
  XMLHttpRequest.prototype.send = function (body) {
    if (this.savesState) {
      try { window.EXCEED_API.setTracking(JSON.parse(body)); } catch (e) { window.EXCEED_API.setTracking(body); }
    }
    return send.apply(this, arguments);
  };
})(XMLHttpRequest.prototype.open, XMLHttpRequest.prototype.send);
