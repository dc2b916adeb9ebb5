/*
 * Stand-in server paths of the app's API: cities, schools, coaches, courses, sign-up, stores, promotions. Registered by StubServer.
 */
package ferrari.stub;

class SchoolApi {

    static void register(StubServer server) {
    }
}
