package app.remote

import org.json.JSONObject

/** The metadata of a remote item, as its JSON gives it. */
class RemoteMeta(val json: JSONObject)
