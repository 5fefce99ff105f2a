/*
 * Two void, no-argument methods an implementer supplies; neither returns a result.
 */
package com.alrovio.tootooplus.common;

public interface UpdateData {
    /**
     * 创建故事Id
     */
    public void createStoryId();

    /**
     * 上传数据
     */
    public void uploadData();


}
