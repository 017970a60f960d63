/*
 * Holds a final reference to a RecruitmentActivity and nothing else.
 */
package com.renrabex.order;

class RecruitmentActivityHolder {

    final RecruitmentActivity activity;

    RecruitmentActivityHolder(RecruitmentActivity activity) {
        this.activity = activity;
    }

}
