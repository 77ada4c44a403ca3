/*
 * Response carrying the option lists used for drawing: image sizes, artists, styles and system
 * prompts.
 */
package cn.dranevel.ai.model.yj;

import cn.dranevel.ai.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class YJAIGetDrawSelectorResponse extends BaseResponse {

    /**
     * Starting empty means a key absent from the input leaves an empty list, not null, when the
     * object is built through its constructor.
     */
    public List<YJImageSize> imageSizes = new ArrayList<>();

    public List<YJStableArtist> stableArtists = new ArrayList<>();

    public List<YJStyleDetail> styleDetails = new ArrayList<>();

    public List<YJSystemPrompt> systemPrompts = new ArrayList<>();
}
