#!/usr/bin/env python3
"""Working replacement for the team-service backend that the app calls (the real one can't be had).

Python 3 standard library only. The state lives in memory, loaded at start from a seed JSON file
(stubs/seed.json by default); every change is kept and seen by later replies. It listens as an HTTP
proxy does: the app is pointed at it by the JVM's http.proxyHost / http.proxyPort, so requests
arrive as `GET http://any.host/path?query`, and every host is answered alike.

    python3 stubs/server.py [--port PORT] [--seed FILE]

Prints `listening on PORT` once it accepts connections (PORT 0 picks a free one).
"""
import argparse
import base64
import email
import email.policy
import json
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

NOLOGIN = {"fail": "nologin"}


class Backend:
    def __init__(self, seed):
        self.lock = threading.Lock()
        self.teams = {t["tid"]: t for t in seed["teams"]}
        self.vols = {v["vid"]: v for v in seed["volunteers"]}
        self.realname = seed["realname"]
        self.activities = {a["id"]: a for a in seed["activities"]}
        self.active_joins = seed["activeJoins"]
        self.team_joins = seed["teamJoins"]
        self.pictures = {p: base64.b64decode(data) for p, data in seed["pictures"].items()}
        self.uploads = 0

    # -- helpers ---------------------------------------------------------------------------
    @staticmethod
    def now():
        return time.strftime("%Y-%m-%d %H:%M:%S")

    @staticmethod
    def page(q, rows):
        size = int(q.get("pageSize", 10))
        num = int(q.get("pageNum", 1))
        return {"totalRow": len(rows), "list": rows[(num - 1) * size:num * size]}

    def team(self, q):
        try:
            return self.teams.get(int(q.get("tid", "")))
        except ValueError:
            return None

    def sub_teams(self, dep_code):
        return [t["tid"] for t in self.teams.values() if t.get("parentDepCode") == dep_code]

    def newest_recruiting(self, tid):
        ids = [a["id"] for a in self.activities.values() if a["tid"] == tid and a["status"] == 1]
        return max(ids) if ids else 0

    def vol_row(self, request):
        v = self.vols[request["vid"]]
        return {"volunteerId": v["vid"], "name": v["name"], "nickname": v["nickname"], "labels": v["labels"],
                "headPortrait": v["headPortrait"], "subTime": request["subTime"], "mobile": v["mobile"], "sex": v["sex"]}

    def count_people(self, aid):
        self.activities[aid]["peoNum"] = sum(1 for r in self.active_joins if r["aid"] == aid and r["statues"] == 1)

    # -- paths -----------------------------------------------------------------------------
    def login(self, q):
        for t in self.teams.values():
            if t["account"] == q.get("tName") and t["pwd"] == q.get("pwd"):
                return {k: t[k] for k in ("tid", "name", "peopleSum", "activeSum", "photo", "depCode", "email", "phone")}
        return {"fail": "账号或密码错误"}

    def home(self, q, t):
        tid, aid = t["tid"], self.newest_recruiting(t["tid"])
        subs = self.sub_teams(t["depCode"])
        out = {"aid": aid}
        for k in range(3):
            out["volsm%d" % k] = sum(1 for r in self.realname if r["tid"] == tid and r["verify"] == k)
            out["voljoina%d" % k] = sum(1 for r in self.active_joins if r["aid"] == aid and r["statues"] == k)
            out["AVerify%d" % k] = sum(1 for a in self.activities.values() if a["tid"] in subs and a["status"] == (0, 1, 4)[k])
            out["voljoint%d" % k] = sum(1 for r in self.team_joins if r["tid"] == tid and r["statues"] == k)
        return out

    def list_autonym(self, q, t):
        rows = []
        for r in self.realname:
            if r["tid"] == t["tid"] and r["verify"] == int(q.get("verify", 0)):
                v = self.vols[r["vid"]]
                rows.append({"headPortrait": v["headPortrait"], "idcard": v["idcard"], "name": v["name"], "verid": r["verid"],
                             "vid": v["vid"], "subTime": r["subTime"], "verifyTime": r.get("verifyTime"), "sex": 1 if v["sex"] else 0})
        return self.page(q, rows)

    def real_name_details(self, q):
        for r in self.realname:
            if str(r["verid"]) == q.get("verid") and str(r["vid"]) == q.get("vid"):
                v = self.vols[r["vid"]]
                keys = ("account", "nickname", "name", "idcard", "sex", "nation", "mobile", "email", "headPortrait", "idcardImgZ",
                        "idcardImgF", "serverType", "serverTypeStr", "serverArea", "serverAreaStr", "vid")
                info = {k: v[k] for k in keys}
                info["sex"] = 1 if v["sex"] else 0
                return {"VolunteerInfo": info}
        return {"fail": "没有找到该申请"}

    def verify_real_name(self, q, t):
        verify = q.get("verify")
        if verify not in ("1", "2"):
            return {"fail": "审核结果不正确"}
        for r in self.realname:
            if str(r["verid"]) == q.get("verid") and r["tid"] == t["tid"]:
                if r["verify"] != 0:
                    return {"fail": "该申请已审核"}
                r.update(verify=int(verify), verifyTime=self.now(), verifyDescribe=q.get("verifyDescribe", ""))
                if verify == "1":
                    labels = [x for x in self.vols[r["vid"]]["labels"].split(",") if x]
                    self.vols[r["vid"]]["labels"] = ",".join(sorted(set(labels + ["0"])))
                    self.vols[r["vid"]]["usertype"] = 2
                return {"success": "审核成功"}
        return {"fail": "没有找到该申请"}

    def team_info(self, q, t):
        keys = ("name", "activeSum", "address", "buildDate", "email", "manageMan", "peopleSum", "managePhone", "timeSum", "info", "type")
        info = {k: t[k] for k in keys}
        parent = [p for p in self.teams.values() if p["depCode"] == t.get("parentDepCode")]
        info["parentName"] = parent[0]["name"] if parent else ""
        return {"timeinfo": info}

    def get_vol(self, q):
        aid, statues = int(q.get("aid", 0)), int(q.get("statues", 0))
        return self.page(q, [self.vol_row(r) for r in self.active_joins if r["aid"] == aid and r["statues"] == statues])

    def verify_join_activity(self, q, t, statues):
        aid = int(q.get("aid", 0))
        if aid not in self.activities or self.activities[aid]["tid"] != t["tid"]:
            return {"fail": "没有找到该活动"}
        vids = [int(x) for x in q.get("vIdAll", "").split(",") if x]
        changed = [r for r in self.active_joins if r["aid"] == aid and r["vid"] in vids and r["statues"] == 0]
        if not changed:
            return {"fail": "没有待审核的申请"}
        for r in changed:
            r["statues"] = statues
        self.count_people(aid)
        return {"success": "审核成功"}

    def get_vol_add_team(self, q, t):
        statues = int(q.get("statues", 0))
        rows = []
        for r in self.team_joins:
            if r["tid"] == t["tid"] and r["statues"] == statues:
                row = self.vol_row(r)
                row["id"] = r["id"]
                rows.append(row)
        return self.page(q, rows)

    def verify_join_team(self, q, t, statues):
        ids = [int(x) for x in q.get("verId", "").split(",") if x]
        changed = [r for r in self.team_joins if r["id"] in ids and r["tid"] == t["tid"] and r["statues"] == 0]
        if not changed:
            return {"fail": "没有待审核的申请"}
        for r in changed:
            r.update(statues=statues, verifyDescribe=q.get("verifyDescribe", ""))
        if statues == 1:
            t["peopleSum"] += len(changed)
        return {"success": "审核成功"}

    def find_my_active(self, q):
        status = int(q.get("status", 0))
        if "depCode" in q:
            subs = self.sub_teams(int(q["depCode"]))
            rows = [{k: a[k] for k in ("id", "activeName", "type", "status", "startTime", "endTime")} | {"countTime": int(a["countTime"])}
                    for a in self.activities.values() if a["tid"] in subs and a["status"] == status]
            return self.page(q, rows)
        t = self.team(q)
        if t is None:
            return NOLOGIN
        rows = [{k: a[k] for k in ("id", "activeName", "type", "status", "peoNum", "limit", "startTime", "endTime")}
                for a in self.activities.values() if a["tid"] == t["tid"] and a["status"] == status]
        return self.page(q, rows)

    def active_by_id(self, q):
        a = self.activities.get(int(q.get("id", 0)))
        if a is None:
            return {"fail": "没有找到该活动"}
        team = self.teams[a["tid"]]
        parent = [p for p in self.teams.values() if p["depCode"] == team.get("parentDepCode")]
        return dict(a, name=team["name"], nameF=parent[0]["name"] if parent else "")

    def verify_active(self, q, t):
        a = self.activities.get(int(q.get("aid", 0)))
        if a is None or a["tid"] not in self.sub_teams(t["depCode"]):
            return {"fail": "没有找到该活动"}
        if a["status"] != 0 or q.get("verify") not in ("1", "2"):
            return {"fail": "该活动不在待审核状态"}
        a.update(status=1 if q["verify"] == "1" else 4, verifyDescribe=q.get("verifyDescribe", ""))
        return {"success": "审核成功"}

    def vol_info(self, q):
        v = self.vols.get(int(q.get("vid", 0)))
        if v is None:
            return {"fail": "没有找到该志愿者"}
        keys = ("account", "name", "sex", "idcard", "mobile", "headPortrait", "labels", "usertype", "start", "origin", "borndate",
                "nation", "workname", "profession", "political", "education", "skill", "typeS", "serverAreaFullName")
        return dict({k: v[k] for k in keys}, id=v["vid"])

    def update_field(self, q, t, field):
        if not q.get(field):
            return {"fail": "内容不能为空"}
        t[field] = q[field]
        return {"success": "修改成功"}

    def update_pwd(self, q, t):
        if q.get("oldPWD") != t["pwd"]:
            return {"fail": "原密码错误"}
        if not q.get("newPWD"):
            return {"fail": "新密码不能为空"}
        t["pwd"] = q["newPWD"]
        return {"success": "修改成功"}

    def upload_icon(self, fields):
        t = self.team(fields)
        if t is None:
            return NOLOGIN
        if not fields.get("file"):
            return {"fail": "没有上传图片"}
        self.uploads += 1
        path = "/upload/team%d_%d.jpg" % (t["tid"], self.uploads)
        self.pictures[path] = fields["file"]
        t["photo"] = path
        return {"path": path}

    def answer(self, path, q):
        """The JSON reply to a GET of path with query q, or None for a path that is no API."""
        team_paths = {
            "/appteam/homePageTeamApp": self.home,
            "/appteam/listAutonymApp": self.list_autonym,
            "/appteam/verifySmApp": self.verify_real_name,
            "/appVol/appGetTeaminfo": self.team_info,
            "/appActive/joinActivity": lambda q, t: self.verify_join_activity(q, t, 1),
            "/appActive/noPassjoinAct": lambda q, t: self.verify_join_activity(q, t, 2),
            "/appActive/getVolAddTeam": self.get_vol_add_team,
            "/appActive/updateJoinTeam": lambda q, t: self.verify_join_team(q, t, 1),
            "/appActive/nopassAddTeam": lambda q, t: self.verify_join_team(q, t, 2),
            "/appVol/updateActiveVerify": self.verify_active,
            "/appteam/upTeamName": lambda q, t: self.update_field(q, t, "name"),
            "/appVol/upTeamPhone": lambda q, t: self.update_field(q, t, "phone"),
            "/appVol/upTeamEmail": lambda q, t: self.update_field(q, t, "email"),
            "/appVol/upTeamPWD": self.update_pwd,
        }
        open_paths = {
            "/appVol/Login": self.login,
            "/appteam/getTemp": self.real_name_details,
            "/appteam/getTempPass": self.real_name_details,
            "/appActive/getVol": self.get_vol,
            "/appVol/findMyActive": self.find_my_active,
            "/appActive/getActiveById": self.active_by_id,
            "/appInfoMg/findVolInfo2": self.vol_info,
        }
        with self.lock:
            if path in team_paths:
                t = self.team(q)
                return NOLOGIN if t is None else team_paths[path](q, t)
            if path in open_paths:
                return open_paths[path](q)
        return None


class Handler(BaseHTTPRequestHandler):
    backend = None

    def target(self):
        url = urlsplit(self.path)
        return url.path, {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}

    def send(self, code, body, content_type):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def send_json(self, reply):
        self.send(200, json.dumps(reply, ensure_ascii=False).encode("utf-8"), "application/json;charset=UTF-8")

    def do_GET(self):
        path, q = self.target()
        try:
            reply = self.backend.answer(path, q)
        except (ValueError, KeyError) as e:
            reply = {"fail": "参数错误: %s" % e}
        if reply is not None:
            self.send_json(reply)
        elif path in self.backend.pictures:
            picture = self.backend.pictures[path]
            self.send(200, picture, "image/png" if picture.startswith(b"\x89PNG") else "image/jpeg")
        else:
            self.send(404, json.dumps({"fail": "没有这个地址"}).encode("utf-8"), "application/json;charset=UTF-8")

    def do_POST(self):
        path, q = self.target()
        length = int(self.headers.get("Content-Length", 0))
        body = self.rfile.read(length)
        fields = dict(q)
        if self.headers.get_content_type() == "multipart/form-data":
            head = ("Content-Type: %s\r\n\r\n" % self.headers["Content-Type"]).encode("utf-8")
            for part in email.message_from_bytes(head + body, policy=email.policy.HTTP).iter_parts():
                data = part.get_payload(decode=True)
                fields[part.get_param("name", header="content-disposition")] = \
                    data if part.get_filename() else data.decode("utf-8")
        else:
            fields.update({k: v[0] for k, v in parse_qs(body.decode("utf-8")).items()})
        if path == "/appteam/upHeadPortrait":
            with self.backend.lock:
                self.send_json(self.backend.upload_icon(fields))
        else:
            self.do_GET()

    def log_message(self, fmt, *args):
        sys.stderr.write("stub: %s\n" % (fmt % args))


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8089)
    parser.add_argument("--seed", default=__file__.rsplit("/", 1)[0] + "/seed.json")
    args = parser.parse_args()
    with open(args.seed, encoding="utf-8") as f:
        Handler.backend = Backend(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("listening on %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
