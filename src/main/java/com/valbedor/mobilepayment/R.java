package com.valbedor.mobilepayment;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}

    public static final class id {
        public static final int btn0=0x7f09008b;

        public static final int et_property1=0x7f090147;

        public static final int et_property2=0x7f090148;

        public static final int guide=0x7f0901b4;

        public static final int imageView1=0x7f0901d6;

        public static final int img_log=0x7f0901db;

        public static final int init_info=0x7f0901e2;

        public static final int negativeButton=0x7f090359;

        public static final int payBYapk=0x7f09037b;

        public static final int payBYjar=0x7f09037c;

        public static final int positiveButton=0x7f090381;

        public static final int tv_property1=0x7f0906cc;

        public static final int tv_property2=0x7f0906cd;

        public static final int web_view=0x7f09082f;

        private id() {}
    }

    public static final class string {
        public static final int apk=0x7f0f001d;

        public static final int app_name=0x7f0f001e;

        public static final int back=0x7f0f0020;

        public static final int cp_loading=0x7f0f0039;

        public static final int entryTitle=0x7f0f003e;

        public static final int hello_world=0x7f0f0043;

        public static final int jar=0x7f0f0047;

        public static final int menu_settings=0x7f0f0050;

        public static final int mp_desk=0x7f0f0052;

        public static final int payBYAPK=0x7f0f005b;

        public static final int payBYJAR=0x7f0f005c;

        private string() {}
    }

    public static final class style {
        public static final int AppBaseTheme=0x7f100006;

        public static final int AppTheme=0x7f100007;

        public static final int UPPayNew=0x7f100186;

        private style() {}
    }

    public static final class mipmap {
        public static final int ic_launcher=0x7f0d0000;

        private mipmap() {}
    }

    public static final class layout {
        public static final int activity_main=0x7f0c0055;

        public static final int activity_mup=0x7f0c0057;

        public static final int activity_plugin_main=0x7f0c0064;

        public static final int activity_web_view=0x7f0c008f;

        public static final int valbedor_initialize_main=0x7f0c00af;

        public static final int dialog_normal=0x7f0c00c6;

        public static final int dialog_progress=0x7f0c00c7;

        public static final int entry_activity=0x7f0c00cc;

        private layout() {}
    }

    public static final class drawable {
        public static final int cpay_loading_logo=0x7f080097;

        public static final int cpface_loading_bg=0x7f080098;

        public static final int good0=0x7f0800a1;

        public static final int good1=0x7f0800a2;

        public static final int good2=0x7f0800a3;

        public static final int good3=0x7f0800a4;

        public static final int ic_launcher=0x7f0800a8;

        public static final int icon=0x7f0800af;

        private drawable() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f07004e;

        public static final int activity_vertical_margin=0x7f07004f;

        private dimen() {}
    }
}
