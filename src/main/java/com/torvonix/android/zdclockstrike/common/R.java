package com.torvonix.android.zdclockstrike.common;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int s_00=0x7f040000;
        public static final int s_01=0x7f040001;
        public static final int s_02=0x7f040002;
        public static final int s_03=0x7f040003;
        public static final int s_04=0x7f040004;
        public static final int s_05=0x7f040005;
        public static final int s_06=0x7f040006;
        public static final int s_07=0x7f040007;
        public static final int s_08=0x7f040008;
        public static final int s_09=0x7f040009;
        public static final int s_10=0x7f04000a;
        public static final int s_11=0x7f04000b;
        public static final int s_12=0x7f04000c;
        public static final int s_13=0x7f04000d;
        public static final int s_14=0x7f04000e;
        public static final int s_15=0x7f04000f;
        public static final int s_16=0x7f040010;
        public static final int s_17=0x7f040011;
        public static final int s_18=0x7f040012;
        public static final int s_19=0x7f040013;
        public static final int s_20=0x7f040014;
        public static final int s_21=0x7f040015;
        public static final int s_22=0x7f040016;
        public static final int s_23=0x7f040017;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
