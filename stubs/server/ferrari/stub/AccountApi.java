/*
 * Stand-in server paths of the app's API: SMS code, login, profile, avatar upload, feedback, complaint, articles, messages. Registered by StubServer.
 */
package ferrari.stub;

class AccountApi {

    static void register(StubServer server) {
    }
}
