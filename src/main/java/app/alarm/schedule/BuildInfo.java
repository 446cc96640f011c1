package app.alarm.schedule;

import f.l.c.g_2;
import f.p.j_2;

public final class BuildInfo {
    public static final BuildInfo.Companion Companion = new BuildInfo.Companion((g_2) null);

    public static final class Companion {
        public final boolean isRelease() {
            return j_2.a("release", "release", true);
        }

        public Companion() {
        }

        /**
         * The marker is ignored; it only selects this constructor.
         */
        public Companion(g_2 marker) {
            this();
        }
    }
}
