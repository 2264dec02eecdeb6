package com.geetest.sdk;

/** Stands for the Geetest SDK's R (not served): its layouts, ids and strings live in the app's res. */
public final class R {
    public static final class layout {
        public static final int gt3_wait_progressdialog = com.selvirel.sla.R.layout.gt3_wait_progressdialog;
        public static final int gt3_success_progressdialog = com.selvirel.sla.R.layout.gt3_success_progressdialog;
        public static final int gt3_overtime_progressdialog = com.selvirel.sla.R.layout.gt3_overtime_progressdialog;
    }

    public static final class id {
        public static final int gt3_wait_ll = com.selvirel.sla.R.id.gt3_wait_ll;
        public static final int gt3_wait_iv = com.selvirel.sla.R.id.gt3_wait_iv;
        public static final int gt3_wait_tv2 = com.selvirel.sla.R.id.gt3_wait_tv2;
        public static final int gt3_wait_tvvv = com.selvirel.sla.R.id.gt3_wait_tvvv;
        public static final int gt3_wait_view1 = com.selvirel.sla.R.id.gt3_wait_view1;
        public static final int gt3_success_iv = com.selvirel.sla.R.id.gt3_success_iv;
        public static final int gt3_success_tv1 = com.selvirel.sla.R.id.gt3_success_tv1;
        public static final int gt3_success_tvvv = com.selvirel.sla.R.id.gt3_success_tvvv;
        public static final int gt3_success_view2 = com.selvirel.sla.R.id.gt3_success_view2;
        public static final int gt3_success_lll = com.selvirel.sla.R.id.gt3_success_lll;
        public static final int gt3_ot_view3 = com.selvirel.sla.R.id.gt3_ot_view3;
        public static final int gt3_ot_llll = com.selvirel.sla.R.id.gt3_ot_llll;
        public static final int gt3_ot_tv1 = com.selvirel.sla.R.id.gt3_ot_tv1;
        public static final int tv_test_geetest_cord = com.selvirel.sla.R.id.tv_test_geetest_cord;
    }
}
