/*
 * Response carrying a list of template entries.
 */
package cn.dranevel.ai.model.volc.template;

import cn.dranevel.ai.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VolcTemplateListResponse extends BaseResponse {
    /**
     * Gson fills this from the key templates, imageTemplates or videoTemplates; the list stays
     * null if none is present.
     */
    @SerializedName(value = "templates", alternate = {"imageTemplates","videoTemplates"})
    public List<VolcTemplateData> templates;
}
