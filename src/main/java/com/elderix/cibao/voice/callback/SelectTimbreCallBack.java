/*
 * One-method callback that passes a label list together with a single label.
 */
package com.elderix.cibao.voice.callback;

import com.elderix.project.model.data.LablesTextData;

import java.util.List;

public interface SelectTimbreCallBack {
    void clickOk(List<LablesTextData> lables, LablesTextData label);
}
