// Stand-in for the app's server: answers one request type. Returns the data fields that go at the
// top level of the envelope beside retcode and msg (null: none), or throws Fail for an error answer.
package stubserver;

import com.google.gson.JsonObject;

public interface Handler {
    JsonObject answer(Call call);
}
