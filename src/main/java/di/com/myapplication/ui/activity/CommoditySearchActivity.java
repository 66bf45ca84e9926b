package di.com.myapplication.ui.activity;

/** 商品搜索: plain page. */
public class CommoditySearchActivity extends PlainPageActivity {
}
