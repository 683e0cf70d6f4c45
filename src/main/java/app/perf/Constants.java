/*
 * Static constants: an enabled default of false, a version string and a service name.
 */
package app.perf;

final public class Constants {

    public static final Boolean ENABLED_DEFAULT = false;

    public static final String VERSION = "20.3.2";

    public static final String SERVICE_NAME = "FIREPERF";

}
