package com.sonyericsson.extras.liveware.sdk;

public final class R
{
    public static final class string
    {
        /**
         * Constant resource id. It must equal the id packaged for app_name, or lookups by it fail.
         */
        public static final int app_name = 2131034112;
    }
}
