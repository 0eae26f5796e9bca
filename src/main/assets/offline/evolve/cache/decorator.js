// Offline decorator: keeps the course's tracking state where the app reads it (window.EXCEED_API.getTracking()).
window.EXCEED_API = window.EXCEED_API || {
  tracking: null,
  setTracking: function (state) { this.tracking = state; },
  getTracking: function () { return this.tracking; }
};
