package androidx.browser;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }
    }

    public static final class dimen {
        public final static int a = 2131099769;
        public final static int b = 2131099770;

        private dimen() {
        }
    }

    public static final class id {
        public final static int a = 2131296430;
        public final static int b = 2131296431;

        private id() {
        }
    }

    public static final class layout {
        public final static int a = 2131492917;

        private layout() {
        }
    }

    public static final class string {
        public final static int a = 2131820667;

        private string() {
        }
    }

    public static final class xml {
        private xml() {
        }
    }
}
