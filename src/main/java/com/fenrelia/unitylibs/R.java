package com.fenrelia.unitylibs;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int tv_save = 0x7f06008f;
        public static final int tv_cancel = 0x7f060080;
        public static final int tv_reset = 0x7f06008e;
        public static final int iv_test = 0x7f06004c;
        public static final int iv_rotate = 0x7f06004b;
        public static final int fl_container = 0x7f060041;

        private id() {
        }
    }

    public static final class xml {
        public static final int ky_file_paths = 0x7f0d0000;
        public static final int xg_network_security_config = 0x7f0d0001;

        private xml() {
        }

    }

    public static final class string {
        public static final int ky_reset = 0x7f0a0002;
        public static final int ky_save = 0x7f0a0003;
        public static final int ky_cancel = 0x7f0a0001;

        private string() {
        }

    }

    public static final class layout {
        public static final int ky_crop_layout = 0x7f080002;

        private layout() {
        }

    }

    public static final class drawable {
        public static final int ky_icon_xuanzhuananniu = 0x7f050003;

        private drawable() {
        }

    }
}
