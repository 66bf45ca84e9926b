package di.com.myapplication.mode.bean;

import java.io.Serializable;

/** 宝宝和妈妈当天的变化 (the mmBbChange object of one pregnancy day). */
public class BbMmChange implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bbChange;

    public String getBbChange() { return bbChange; }
}
