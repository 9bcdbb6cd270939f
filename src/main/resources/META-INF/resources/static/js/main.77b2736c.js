/*! The web UI: lists the references and, for the chosen one (/tree/<ref>, else the default branch), its entries and its log. */
(function () {
  "use strict";
  var icons = { ICEBERG_TABLE: "/iceberg.png", DELTA_LAKE_TABLE: "/delta.png" };

  function el(tag, className, children) {
    var node = document.createElement(tag);
    if (className) node.className = className;
    (children || []).forEach(function (c) {
      node.appendChild(typeof c === "string" ? document.createTextNode(c) : c);
    });
    return node;
  }

  function get(path) {
    return fetch("/api/v1" + path).then(function (r) {
      return r.json().then(function (body) {
        if (!r.ok) throw new Error(body.message || r.statusText);
        return body;
      });
    });
  }

  function link(href, text) {
    var a = el("a", null, [text]);
    a.href = href;
    return a;
  }

  function icon(src) {
    var img = el("img", "icon");
    img.src = src;
    img.alt = "";
    return img;
  }

  function render(root, references, chosen, entries, log) {
    root.textContent = "";
    root.appendChild(el("header", null, [icon("/logo.svg"), el("h1", null, ["galrarel"])]));
    root.appendChild(el("nav", "references", references.map(function (r) {
      var a = link("/tree/" + encodeURIComponent(r.name), r.name + " (" + r.type.toLowerCase() + ")");
      return el("div", r.name === chosen ? "reference chosen" : "reference", [icon("/branchIcon.svg"), a]);
    })));
    root.appendChild(el("section", "entries", [el("h2", null, ["Entries on " + chosen])].concat(
      entries.map(function (e) {
        return el("div", "entry", [icon(icons[e.type] || "/branchIcon.svg"), e.name.elements.join(".")]);
      }))));
    root.appendChild(el("section", "log", [el("h2", null, ["Log"])].concat(
      log.map(function (e) {
        var m = e.commitMeta;
        return el("div", "commit", [el("code", null, [m.hash.substring(0, 8)]), " " + (m.message || ""),
          el("span", "meta", [" " + (m.author || m.committer || "") + " " + m.commitTime])]);
      }))));
  }

  function start() {
    var root = document.getElementById("root");
    var path = window.location.pathname.match(/^\/tree\/(.+)$/);
    Promise.all([get("/config"), get("/trees")]).then(function (r) {
      var chosen = path ? decodeURIComponent(path[1]) : r[0].defaultBranch;
      var ref = encodeURIComponent(chosen);
      return Promise.all([get("/trees/tree/" + ref + "/entries"), get("/trees/tree/" + ref + "/log")]).then(function (t) {
        render(root, r[1].references, chosen, t[0].entries, t[1].logEntries);
      });
    }).catch(function (e) {
      root.textContent = "";
      root.appendChild(el("p", "error", [e.message]));
    });
  }

  document.addEventListener("DOMContentLoaded", start);
})();
