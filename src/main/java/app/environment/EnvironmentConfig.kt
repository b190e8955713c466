package app.environment

/**
 * The environments that urlconfig.json lists, as (key, stage) pairs.
 */
class EnvironmentConfig(val pairs: List<Pair<String, String>>)
