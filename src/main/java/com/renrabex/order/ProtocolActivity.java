package com.renrabex.order;

/**
 * The registration agreement: the About Us page on the "url" extra.
 */
public class ProtocolActivity extends AboutUsActivity {
}
