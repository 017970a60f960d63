/*
 * Runs the three-tab sort and filter bar above ProjectFragment's item list. A tab click toggles
 * one shared dropdown, panelLayout, and fills it with either two sort options or the price
 * screening layout. Picking an option closes the dropdown, writes the choice into the tab's text
 * and sends a ScreeningBroadCast broadcast carrying sort_id, sort_name and a Screening with the
 * sort order or price range. Views inside the dropdown are looked up on the first click of any
 * kind, and panelOpen, selectedSort and selectedPrice carry state between clicks. Dropdown
 * visibility is mirrored in BaseApplication.filterHidden and the current fragment's grayView.
 */
package com.renrabex.sz.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrabex.order.R;
import com.renrabex.sz.bean.Screening;
import com.renrabex.sz.fragment.ProjectFragment;

import java.util.ArrayList;
import java.util.List;

public class SortMenuController implements View.OnClickListener {
    /**
     * Used only to reach getCurrentFragment().grayView, which is shown while the dropdown is open
     * and hidden when it closes.
     */
    private ProjectFragment fragment;
    /**
     * 排序类型
     */
    private int selectedSort;
    /**
     * 综合排序
     */
    private RadioButton sortComprehensiveButton;
    /**
     * 价格排序
     */
    private RadioButton sortPriceButton;
    /**
     * 筛选排序
     */
    private RadioButton screeningButton;
    /**
     * 第一排序选项布局
     */
    private LinearLayout sortLayout1;
    /**
     * 第二排序选项布局
     */
    private LinearLayout sortLayout2;
    /**
     * 筛选排序界面布局
     */
    private RelativeLayout screeningLayout;
    /**
     * 第一排序选项
     */
    private TextView sortLabel1;
    /**
     * 第二排序选项
     */
    private TextView sortLabel2;
    /**
     * 第一排序选项箭头
     */
    private ImageView sortArrow1;
    /**
     * 第二排序选项箭头
     */
    private ImageView sortArrow2;
    /**
     * 价格排序按钮
     */
    private Button priceButton1;
    /**
     * 价格排序按钮
     */
    private Button priceButton2;
    /**
     * 价格排序按钮
     */
    private Button priceButton3;
    /**
     * 各排序菜单是否展开
     */
    boolean panelOpen[] = new boolean[] {false, false, false};
    /**
     * 最小金额
     */
    private String priceMin;
    /**
     * 最大金额
     */
    private String priceMax;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 项目列表的排序主布局
     */
    private RelativeLayout panelLayout;
    /**
     * 是否初始化控件  默认为true：进行初始化，但进行点击的时候标识为false
     */
    private boolean initialized = true;
    /**
     * Null until initPriceButtons runs; the button at index i is the one whose press sets
     * selectedPrice to i.
     */
    private List<Button> priceButtons;
    /**
     * 当前选中的价格按钮
     */
    private int selectedPrice = -1;

    /**
     * filterHidden is a static field written through this reference, so the value is shared with
     * every other reader of BaseApplication.
     */
    private BaseApplication app;


    /**
     * Only the three tab buttons are looked up here, so rg must contain them or setOnClickListener
     * throws a NullPointerException. The dropdown's own views are looked up in panelLayout on the
     * first onClick.
     */
    public SortMenuController(View rg, RelativeLayout panelLayout, Context context, ProjectFragment fragment) {
        this.context = context;
        this.panelLayout = panelLayout;
        this.fragment = fragment;
        app = BaseApplication.instance;
        sortComprehensiveButton = (RadioButton) rg.findViewById(R.id.Comprehensive_sort);
        sortPriceButton = (RadioButton) rg.findViewById(R.id.price_sort);
        screeningButton = (RadioButton) rg.findViewById(R.id.Screening);

        sortComprehensiveButton.setOnClickListener(this);
        sortPriceButton.setOnClickListener(this);
        screeningButton.setOnClickListener(this);
    }

    /**
     * 将选择的金额设置为不可用
     */
    private void updatePriceButtons() {
        // Disables the chosen price button and enables the rest, so the current range cannot be
        // picked twice in a row. With selectedPrice 1, buttons 0 and 2 are enabled and button 1 is
        // disabled; the initial -1 enables all three. Must run after initPriceButtons, since
        // priceButtons is null before that.
        for (int i = 0 ; i < priceButtons.size() ; i ++) {
            if (selectedPrice != i) {
                priceButtons.get(i).setEnabled(true);
            } else {
                priceButtons.get(i).setEnabled(false);
            }
        }
    }

    /**
     * 初始化价格按钮，并都增加价格符号
     */
    private void initPriceButtons(View view) {
        // view is panelLayout, passed by onClick on its first call.
        priceButton1 = (Button) view.findViewById(R.id.btn_price1);
        priceButton2 = (Button) view.findViewById(R.id.btn_price2);
        priceButton3 = (Button) view.findViewById(R.id.btn_price3);
        // Prepends the currency symbol to the text the layout already holds. A second call would
        // prepend it again, which the initialized flag in onClick prevents.
        priceButton1.setText(context.getResources().getString(R.string.Price_symbol) + priceButton1.getText());
        priceButton2.setText(
                context.getResources().getString(R.string.Price_symbol) + priceButton2.getText());
        priceButton3.setText(
                context.getResources().getString(R.string.Price_symbol) + priceButton3.getText());
        priceButton1.setOnClickListener(this);
        priceButton2.setOnClickListener(this);
        priceButton3.setOnClickListener(this);
        // Added in order 1, 2, 3 so the index matches selectedPrice 0, 1, 2 in updatePriceButtons.
        priceButtons = new ArrayList<>();
        priceButtons.add(priceButton1);
        priceButtons.add(priceButton2);
        priceButtons.add(priceButton3);
        sortLabel1 = (TextView) view.findViewById(R.id.tv_sort1);
        sortLabel2 = (TextView) view.findViewById(R.id.tv_sort2);
        sortLayout1 = (LinearLayout) view.findViewById(R.id.sort_linear1);
        sortLayout2 = (LinearLayout) view.findViewById(R.id.sort_linear2);
        sortArrow1 = (ImageView) view.findViewById(R.id.iv_sort1);
        sortArrow2 = (ImageView) view.findViewById(R.id.iv_sort2);
        sortLabel1.setOnClickListener(this);
        sortLabel2.setOnClickListener(this);
        screeningLayout = (RelativeLayout) view.findViewById(R.id.saixuan);
    }

    /**
     * 控制排序菜单显示
     */
    public void toggleSortPanel(int sortId) {
        // Walks all three flags: the tapped tab's flag is flipped and the dropdown shown or hidden
        // to match, and every other flag is cleared. Example: starting from {true,false,false},
        // tapping tab 1 clears flag 0, finds flag 1 false, shows the dropdown and ends at
        // {false,true,false}, so the dropdown stays open with new content. Tapping tab 1 again
        // hides it. A sortId outside 0 to 2 clears every flag and leaves the dropdown as it is.
        for (int i = 0 ; i < panelOpen.length ; i ++) {
            if (sortId == i) {
                if (panelOpen[i]) {
                    // 是当前ITEM则隐藏
                    panelLayout.setVisibility(View.GONE);
                    // grayView may be null; every use in this class is guarded the same way.
                    if (fragment.getCurrentFragment().grayView != null){
                        fragment.getCurrentFragment().grayView.setVisibility(View.INVISIBLE);
                    }
                    // filterHidden is true when the dropdown is hidden and false when it is shown,
                    // matching the branch below.
                    app.filterHidden = true;
                } else {
                    // 是当前ITEM则显示
                    panelLayout.setVisibility(View.VISIBLE);
                    if (fragment.getCurrentFragment().grayView != null){
                        fragment.getCurrentFragment().grayView.setVisibility(View.VISIBLE); 
                    }
                    app.filterHidden = false;
                }
                panelOpen[i] = !panelOpen[i];
            } else {
                // 不是当前ITEM则隐藏弹出菜单
                panelOpen[i] = false;
            }
        }
    }

    /**
     * 设置菜单按钮的标题
     *
     * @param sortId  当前排序类型
     * @param text    设置文本
     * @param context 上下文
     */
    public void setSortButtonText(int sortId, String text, Context context) {
        // sortId 0, 1 and 2 name the comprehensive, price and screening tabs, the same numbering
        // as selectedSort and panelOpen; any other value changes nothing.
        if (sortId == 0) {
            sortComprehensiveButton.setText(text);
        } else if (sortId == 1) {
            sortPriceButton.setText(text);
        } else if (sortId == 2) {
            screeningButton.setText(text);
        }
    }

    /**
     * 如果是综合排序 设置 排序标题的内容
     *
     * @param isfilter 如果是True 是筛选排序不加载
     * @param firstLabel   第一排序标题
     * @param secondLabel  第二排序标题
     */
    public void setSortLabels(boolean isfilter, String firstLabel, String secondLabel) {
        // Requires initPriceButtons to have run, which onClick ensures before calling this. With
        // isfilter true the two option rows hide, the screening layout shows and both labels are
        // ignored, so null is accepted.
        if (isfilter) {
            sortLayout1.setVisibility(View.GONE);
            sortLayout2.setVisibility(View.GONE);
            screeningLayout.setVisibility(View.VISIBLE);
        } else {
            sortLayout1.setVisibility(View.VISIBLE);
            sortLayout2.setVisibility(View.VISIBLE);
            sortLabel1.setText(firstLabel);
            sortLabel2.setText(secondLabel);
            screeningLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Must come before the branches below, which all read views that initPriceButtons looks
        // up. initialized then stays false, so the lookup and the currency prefix happen once.
        if (initialized) {
            initPriceButtons(panelLayout);
            initialized = false;
        }
        if (v.getId() == R.id.Comprehensive_sort) {
            // Tab 0 offers the comprehensive sort and sales-first options; tab 1 below offers
            // price high and price low.
            selectedSort = 0;
            toggleSortPanel(selectedSort);
            this.setSortLabels(false,
                    context.getResources().getString(R.string.Comprehensive_sort),
                    context.getResources().getString(R.string.Sales_is_preferred));
        } else if (v.getId() == R.id.price_sort) {
            selectedSort = 1;
            toggleSortPanel(selectedSort);
            this.setSortLabels(false,
                    context.getResources().getString(R.string.price_ranking_hight),
                    context.getResources().getString(R.string.price_ranking_low));
        } else if (v.getId() == R.id.Screening) {
            // The screening tab shows the price-range layout instead of option rows.
            selectedSort = 2;
            toggleSortPanel(selectedSort);
            this.setSortLabels(true, null, null);
        } else if (v.getId() == R.id.tv_sort1) {
            // First option row chosen: its arrow is shown, the other arrow hidden, and the
            // dropdown closed.
            sortArrow1.setVisibility(View.VISIBLE);
            sortArrow2.setVisibility(View.INVISIBLE);
            panelLayout.setVisibility(View.GONE);
            // Flips rather than clears the flag. Right after a tab opened the dropdown the flag is
            // true, so this sets it back to false.
            panelOpen[selectedSort] = !panelOpen[selectedSort];
            if (fragment.getCurrentFragment().grayView != null){
                fragment.getCurrentFragment().grayView.setVisibility(View.INVISIBLE);
            }
            app.filterHidden = true;
            // The tab whose dropdown was open takes the chosen option's text as its label.
            this.setSortButtonText(selectedSort, sortLabel1.getText().toString(), context);
            Intent intent = new Intent();
            intent.setAction("com.renrabex.sz.utils.ScreeningBroadCast");
            Screening screening = new Screening();
            // The Screening sent depends only on the label text. The comprehensive label leaves it
            // at its default, the price-high label sets shop_price DESC, and any other text also
            // leaves it at its default.
            if (sortLabel1.getText().toString().equals(
                    context.getResources().getString(R.string.Comprehensive_sort))) {} else {
                if (sortLabel1.getText().toString().equals(context.getResources().getString(R.string.price_ranking_hight))) {
                    screening.setOrder_by("shop_price");
                    screening.setOrder("DESC");
                }
            }
            // The same three extras are sent by every option and price branch, so receivers read
            // one format whichever control fired.
            intent.putExtra("sort_id", selectedSort);
            intent.putExtra("sort_name", sortLabel1.getText().toString());
            intent.putExtra("Screening", screening);
            context.sendBroadcast(intent);
        } else if (v.getId() == R.id.tv_sort2) {
            sortArrow1.setVisibility(View.INVISIBLE);
            sortArrow2.setVisibility(View.VISIBLE);
            panelLayout.setVisibility(View.GONE);
            panelOpen[selectedSort] = !panelOpen[selectedSort];
            if (fragment.getCurrentFragment().grayView != null){
                fragment.getCurrentFragment().grayView.setVisibility(View.INVISIBLE);
            }
            app.filterHidden = true;
            this.setSortButtonText(selectedSort, sortLabel2.getText().toString(), context);
            Intent intent = new Intent();
            intent.setAction("com.renrabex.sz.utils.ScreeningBroadCast");
            Screening screening = new Screening();
            // The second row maps the sales-first label to total_ordered DESC and the price-low
            // label to shop_price ASC; any other text leaves the Screening at its default.
            if (sortLabel2.getText().toString().equals(
                    context.getResources().getString(R.string.Sales_is_preferred))) {
                screening.setOrder_by("total_ordered");
                screening.setOrder("DESC");
            } else if (sortLabel2.getText().toString().equals(
                    context.getResources().getString(R.string.price_ranking_low))) {
                screening.setOrder_by("shop_price");
                screening.setOrder("ASC");
            }
            intent.putExtra("sort_id", selectedSort);
            intent.putExtra("sort_name", sortLabel2.getText().toString());
            intent.putExtra("Screening", screening);
            context.sendBroadcast(intent);
        } else if (v.getId() == R.id.btn_price1) {
            // Price buttons close the dropdown like the option rows but send a range instead of an
            // order. selectedPrice is set before updatePriceButtons so that the pressed button is
            // the one disabled.
            selectedPrice = 0;
            updatePriceButtons();
            panelLayout.setVisibility(View.GONE);
            panelOpen[selectedSort] = !panelOpen[selectedSort];
            app.filterHidden = true;
            if (fragment.getCurrentFragment().grayView != null){
                fragment.getCurrentFragment().grayView.setVisibility(View.INVISIBLE);
            }
            // The first range runs from 0 to the price_ring1 resource. Integer.parseInt throws
            // NumberFormatException if that string is not a plain integer.
            priceMin = "0";
            priceMax = context.getResources().getString(R.string.price_ring1);
            int shop_price_to = Integer.parseInt(priceMax);
            int shop_price_from = Integer.parseInt(priceMin);
            // The constructor takes the upper bound first and the lower bound second; if
            // price_ring1 were 200, this would be Screening(200, 0).
            Screening screening1 = new Screening(shop_price_to, shop_price_from);
            Intent intent = new Intent();
            intent.putExtra("sort_id", selectedSort);
            // sort_name is the fixed scring resource for every price range, not the button's text.
            intent.putExtra("sort_name", context.getResources().getString(R.string.scring));
            intent.putExtra("Screening", screening1);
            intent.setAction("com.renrabex.sz.utils.ScreeningBroadCast");
            context.sendBroadcast(intent);
        } else if (v.getId() == R.id.btn_price2) {
            selectedPrice = 1;
            updatePriceButtons();
            panelLayout.setVisibility(View.GONE);
            panelOpen[selectedSort] = !panelOpen[selectedSort];
            app.filterHidden = true;
            if (fragment.getCurrentFragment().grayView != null){
                fragment.getCurrentFragment().grayView.setVisibility(View.INVISIBLE);
            }
            // Adjacent ranges share a bound: price_ring1 is the top of the first range and the
            // bottom of this one.
            priceMin = context.getResources().getString(R.string.price_ring1);
            priceMax = context.getResources().getString(R.string.price_ring2);
            int shop_price_to = Integer.parseInt(priceMax);
            int shop_price_from = Integer.parseInt(priceMin);
            Screening screening2 = new Screening(shop_price_to, shop_price_from);
            Intent intent = new Intent();
            intent.putExtra("sort_id", selectedSort);
            intent.putExtra("sort_name", context.getResources().getString(R.string.scring));
            intent.putExtra("Screening", screening2);
            intent.setAction("com.renrabex.sz.utils.ScreeningBroadCast");
            context.sendBroadcast(intent);
        } else if (v.getId() == R.id.btn_price3) {
            selectedPrice = 2;
            updatePriceButtons();
            panelLayout.setVisibility(View.GONE);
            panelOpen[selectedSort] = !panelOpen[selectedSort];
            app.filterHidden = true;
            if (fragment.getCurrentFragment().grayView != null){
                fragment.getCurrentFragment().grayView.setVisibility(View.INVISIBLE);
            }
            // The last range spans price_ring2 to price_ring3, again passed to Screening as upper
            // bound then lower bound.
            priceMin = context.getResources().getString(R.string.price_ring2);
            priceMax = context.getResources().getString(R.string.price_ring3);
            int shop_price_to = Integer.parseInt(priceMax);
            int shop_price_from = Integer.parseInt(priceMin);
            Screening screening3 = new Screening(shop_price_to, shop_price_from);
            Intent intent = new Intent();
            intent.putExtra("sort_id", selectedSort);
            intent.putExtra("sort_name", context.getResources().getString(R.string.scring));
            intent.putExtra("Screening", screening3);
            intent.setAction("com.renrabex.sz.utils.ScreeningBroadCast");
            context.sendBroadcast(intent);
        }
    }
}
