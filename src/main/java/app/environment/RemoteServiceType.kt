package app.environment

/**
 * The backend services that urlconfig.json lists, by their name there.
 */
enum class RemoteServiceType(val serviceName: String) {
    AppShire("appShire"),
}
