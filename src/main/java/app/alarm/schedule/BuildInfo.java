/*
 * Offers a release check through a companion object.
 */
package app.alarm.schedule;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class BuildInfo {
    public static final BuildInfo.Companion Companion = new BuildInfo.Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        public final boolean isRelease() {
            // Compares two identical literals ignoring case, so the result is always true.
            return StringsKt.equals("release", "release", true);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
