/*
 * A page of community videos. getList returns null when the reply has no list.
 */
package di.com.myapplication.mode.bean;

import java.util.List;

/** 社区视频分页 (data of pybbsTopicVideo/page). */
public class VideoListBean {
    private List<VideoDetailBean> list;

    public List<VideoDetailBean> getList() { return list; }
}
