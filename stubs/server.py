#!/usr/bin/env python3
"""Stand-in for the app's server, which can't be had here: a small working replacement that
answers every LoginServices path in memory, with stand-ins for the captcha renderer, the SMS
gateway, the carrier's one-click sign-in, the ad service and the push service.
Run: python3 stubs/server.py [port]   (8080 by default, Constant.BASE_URL's port)"""
import email, email.policy, json, random, secrets, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

TYPES = [{"id": 1, "name": "小额快贷"}, {"id": 2, "name": "大额分期"}]
BANNERS = [{"id": 1, "imgUrl": "banner-new-users"}, {"id": 2, "imgUrl": "banner-large-loans"}]
PRODUCTS = [  # listType 1: on the home page
    {"id": 1, "name": "快借100", "typeId": 1, "moneyMin": 500, "moneyMax": 3000, "bannerId": 1, "listType": 1},
    {"id": 2, "name": "月光贷", "typeId": 1, "moneyMin": 1000, "moneyMax": 5000, "bannerId": 0, "listType": 2},
    {"id": 3, "name": "安心分期", "typeId": 2, "moneyMin": 5000, "moneyMax": 50000, "bannerId": 2, "listType": 1},
    {"id": 4, "name": "大额宝", "typeId": 2, "moneyMin": 20000, "moneyMax": 200000, "bannerId": 2, "listType": 2},
]
AB = "A"               # the server's A/B setting
REAL_NAME_CHECK = "1"  # whether the real-name check is switched on
AD = {"imgUrl": "ad-spring-offer", "url": "spring-offer-page"}  # the ad service's current ad

captchas, sms, users, tokens, records, feedback, files, pushes = {}, {}, {}, {}, {}, [], {}, {}


class Refused(Exception):
    def __init__(self, code, msg):
        super().__init__(msg)
        self.code = code


def need(ok, msg, code=400):
    if not ok:
        raise Refused(code, msg)


def user_of(token):
    need(token in tokens, "invalid token", 401)
    return tokens[token]


def log_in(phone):
    users.setdefault(phone, {"password": None, "checked": False})
    token = secrets.token_hex(16)
    tokens[token] = phone
    return {"token": token, "phone": phone}


def page(items, d):
    num, size = int(d.get("pageNum", 1)), int(d.get("pageSize", 100))
    return {"list": items[(num - 1) * size:num * size]}


def product_list(d):
    low, high = int(d.get("moneyMin") or 0), int(d.get("moneyMax") or 0)
    items = [p for p in PRODUCTS
             if all(not int(d.get(f, 0)) or p[f] == int(d[f]) for f in ("typeId", "bannerId", "listType"))
             and (not low or p["moneyMax"] >= low) and (not high or p["moneyMin"] <= high)]
    if int(d.get("sort", 0)):
        items.sort(key=lambda p: -p["moneyMax"])
    return page(items, d)


def product(d):
    found = [p for p in PRODUCTS if p["id"] == int(d.get("productId", 0))]
    need(found, "unknown product")
    return found[0]


def password_login(d):
    user = users.get(d.get("phone"))
    need(user and user["password"] and user["password"] == d.get("password"), "wrong phone or password")
    return log_in(d["phone"])


def register(d):
    need(d.get("phone") and d.get("password"), "phone and password are needed")
    need(d["phone"] not in users, "phone already registered")
    users[d["phone"]] = {"password": d["password"], "checked": False}
    return log_in(d["phone"])


def captcha(d):
    key, code = secrets.token_hex(8), "%04d" % random.randrange(10000)
    captchas[key] = code
    svg = "<svg xmlns='http://www.w3.org/2000/svg' width='80' height='30'><text x='10' y='22'>%s</text></svg>" % code
    return {"key": key, "img": "data:image/svg+xml;utf8," + svg}


def sms_code(d):
    need(d.get("phone"), "phone is needed")
    need(captchas.pop(d.get("key"), None) == d.get("imgCode"), "wrong picture code")
    sms[d["phone"]] = "%06d" % random.randrange(1000000)
    print("SMS to %s: %s" % (d["phone"], sms[d["phone"]]), flush=True)
    return {}


def sms_login(d):
    need(d.get("code") and sms.get(d.get("phone")) == d["code"], "wrong SMS code")
    del sms[d["phone"]]
    return log_in(d["phone"])


def one_click_login(d):
    phone = d.get("loginToken", "")
    need(phone.isdigit() and len(phone) == 11, "the carrier did not confirm a phone")
    return log_in(phone)


def record(d, token):
    records.setdefault(user_of(token), []).append(product(d)["id"])


def my_orders(d, token):
    return page([p for i in records.get(user_of(token), []) for p in PRODUCTS if p["id"] == i], d)


def put_feedback(d, token):
    user_of(token)
    feedback.append({f: d.get(f) for f in ("name", "phone", "productName", "content", "imgUrl")})
    return {"imgUrl": d.get("imgUrl")}


def real_name(d, token):
    phone, card = user_of(token), d.get("idcard", "")
    need(d.get("name"), "name is needed")
    need(len(card) == 18 and card[:17].isdigit(), "the ID number has 18 characters")
    weights = [7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2]
    need("10X98765432"[sum(int(c) * w for c, w in zip(card, weights)) % 11] == card[17].upper(), "wrong ID number")
    users[phone]["checked"] = True
    return {"ab": "1"}


def push(d, token):
    pushes.setdefault(user_of(token), []).append((d.get("pushId"), d.get("productId")))
    return {}


PATHS = {  # path: (handler, whether it takes the token)
    "getImgCode": (captcha, 0), "getSmsCode": (sms_code, 0), "userLogin": (sms_login, 0),
    "userLoginPsw": (password_login, 0), "mspasswordLogin": (password_login, 0), "msregisterUser": (register, 0),
    "JGLogin": (one_click_login, 0), "getHomeBanners": (lambda d: {"list": BANNERS}, 0),
    "getLoanTypes": (lambda d: page(TYPES, d), 0),
    "getHomeList": (lambda d: {"list": [p for p in PRODUCTS if p["listType"] == 1]}, 0),
    "getProductList": (product_list, 0), "getProductDetail": (product, 0), "addRecord": (record, 1),
    "getMyOrder": (my_orders, 1), "putimage": (put_feedback, 1), "renzheng": (real_name, 1),
    "opencloserenzheng": (lambda d: {"ab": REAL_NAME_CHECK}, 0), "getab": (lambda d: {"ab": AB}, 0),
    "guanggao": (lambda d: AD, 0), "JGHuanXin": (push, 1),
}


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body, ctype="application/json; charset=utf-8"):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        name = self.path.rsplit("/", 1)[-1]
        if self.path.startswith("/files/") and name in files:
            self.answer(200, *files[name])
        else:
            self.answer(404, b"not found", "text/plain")

    def upload(self, body):
        head = b"Content-Type: " + self.headers["Content-Type"].encode() + b"\r\n\r\n"
        parts = [p for p in email.message_from_bytes(head + body, policy=email.policy.HTTP).iter_parts()
                 if p.get_filename()]
        need(parts, "no file in the upload")
        name = "%d-%s" % (len(files) + 1, parts[0].get_filename().rsplit("/", 1)[-1])
        files[name] = (parts[0].get_payload(decode=True), parts[0].get_content_type())
        return {"url": "http://%s/files/%s" % (self.headers["Host"], name)}

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        path = self.path.strip("/")
        try:
            if path == "upload1":
                data = self.upload(body)
            else:
                need(path in PATHS, "unknown path " + path, 404)
                param = json.loads(parse_qs(body.decode())["param"][0])
                d = json.loads(param.get("data", "{}"))
                handler, with_token = PATHS[path]
                data = handler(d, param.get("token")) if with_token else handler(d)
            result = {"code": 200, "msg": "ok", "data": data}
        except Refused as e:
            result = {"code": e.code, "msg": str(e), "data": None}
        except (KeyError, ValueError) as e:
            result = {"code": 400, "msg": "bad request: %r" % e, "data": None}
        self.answer(200, json.dumps(result, ensure_ascii=False).encode())


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print("serving on http://localhost:%d/" % port, flush=True)
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
