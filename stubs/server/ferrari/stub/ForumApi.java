/*
 * Stand-in server paths of the forum: topics, comments, praise, publishing, picture upload. Registered by StubServer.
 */
package ferrari.stub;

class ForumApi {

    static void register(StubServer server) {
    }
}
