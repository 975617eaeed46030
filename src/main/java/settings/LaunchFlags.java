package settings;

public class LaunchFlags {
}
