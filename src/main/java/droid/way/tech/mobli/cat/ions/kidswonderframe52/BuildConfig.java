package droid.way.tech.mobli.cat.ions.kidswonderframe52;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
