/*
 * Handles a socket event whose first argument is a JSON object by logging its username and
 * message. The event is dropped silently if either field is missing.
 */
package app.messages

import android.util.Log
import org.json.JSONException
import org.json.JSONObject

class ChatMessageLogger : io.socket.emitter.Emitter.Listener {
    override fun call(vararg args: Any?) {
        val json = args[0] as JSONObject

        val username: String
        val message: String

        try {
            username = json.getString("username")
            message = json.getString("message")
        } catch (e: JSONException) {
            return
        }

        Log.d("!!!!!", "$username $message")

    }
}
