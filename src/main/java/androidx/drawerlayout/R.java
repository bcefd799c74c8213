package androidx.drawerlayout;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }
    }

    public static final class color {
        private color() {
        }
    }

    public static final class dimen {
        private dimen() {
        }
    }

    public static final class drawable {
        private drawable() {
        }
    }

    public static final class id {
        private id() {
        }
    }

    public static final class integer {
        private integer() {
        }
    }

    public static final class layout {
        private layout() {
        }
    }

    public static final class string {
        private string() {
        }
    }

    public static final class style {
        private style() {
        }
    }

    public static final class styleable {
        public final static int[] a = new int[] {
                16843173
                , 16843551
                , 16844359
                , 2130903126
                , 2130903359
        };
        public final static int[] b = new int[] {
                2130903317
                , 2130903318
                , 2130903319
                , 2130903320
                , 2130903321
                , 2130903322
                , 2130903323
        };
        public final static int[] c = new int[] {
                16844082
                , 16844083
                , 16844095
                , 16844143
                , 16844144
                , 2130903315
                , 2130903324
                , 2130903325
                , 2130903326
                , 2130903691
        };
        public final static int[] d = new int[] {
                16843165
                , 16843166
                , 16843169
                , 16843170
                , 16843171
                , 16843172
                , 16843265
                , 16843275
                , 16844048
                , 16844049
                , 16844050
                , 16844051
        };
        public final static int[] e = new int[] {
                16843173
                , 16844052
        };
        private styleable() {
        }
    }

}
