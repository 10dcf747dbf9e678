# Stand-in for the app's API on localhost:8080: serves api-data, screens/ID.json as /screens/ID,
# and appends POSTed push tokens to api-data/push-tokens.txt.
import http.server, os, urllib.parse


class Handler(http.server.SimpleHTTPRequestHandler):
    def do_GET(self):
        if self.path.startswith('/screens/'):
            self.path += '.json'
        super().do_GET()

    def do_POST(self):
        form = urllib.parse.parse_qs(self.rfile.read(int(self.headers['Content-Length'])).decode())
        with open('push-tokens.txt', 'a') as tokens:
            tokens.write(form['token'][0] + '\n')
        self.send_response(204)
        self.end_headers()


os.chdir(os.path.join(os.path.dirname(__file__), 'api-data'))
http.server.ThreadingHTTPServer(('localhost', 8080), Handler).serve_forever()
