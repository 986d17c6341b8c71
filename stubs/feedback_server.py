# Stand-in for the feedback server: stores each feedback form it receives (appended to feedback.log)
# and answers 200. FeedbackSender posts to it at the "feedback_url" setting (default localhost:8765).
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs


class Feedback(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode()
        with open("feedback.log", "a") as log:
            log.write(repr({k: v[0] for k, v in parse_qs(body).items()}) + "\n")
        self.send_response(200)
        self.end_headers()


HTTPServer(("localhost", 8765), Feedback).serve_forever()
