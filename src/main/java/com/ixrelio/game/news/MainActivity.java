/*
 * Shows a consent panel on first launch and, once the user accepts, a bottom navigation that
 * switches a news list between two fixed orderings of the same entries. Consent is stored only as
 * the existence of an empty marker file in the app cache directory. onCreate checks for that file
 * and picks the path. Accepting creates the file and calls init. Declining ends the process. init
 * wires the navigation and loads the hot ordering, and each later selection rebuilds the list
 * through loadData. The two policy links open WebViewActivity with the address in a "url" extra.
 */
package com.ixrelio.game.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixrelio.game.news.adapter.NewsAdapter;
import com.ixrelio.game.news.model.NewsVo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Made visible only by init, so it stays out of use until consent exists.
     */
    private BottomNavigationView nav;

    private RecyclerView newsRcv;
    /**
     * Consent panel: shown by initUserAgree and hidden again once the marker file has been
     * created.
     */
    private RelativeLayout layoutUA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        newsRcv = findViewById(R.id.rcv_news);
        nav = findViewById(R.id.navigation);
        layoutUA = findViewById(R.id.layout_user_agreements);

        // The choice survives only as long as the cache directory keeps the marker file; if the
        // cache is cleared, the panel appears again on the next launch.
        if (checkAgree()) {
            init();
        } else {
            initUserAgree();
        }
    }

    private void init() {
        nav.setVisibility(View.VISIBLE);
        nav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Only the two known item ids reload data; any other id falls through and still
                // returns true, which lets the navigation show that item as selected.
                switch (item.getItemId()) {
                    case R.id.navigation_new:
                        loadData(false);
                        break;
                    case R.id.navigation_hot:
                        loadData(true);
                        break;
                }
                return true;
            }
        });

        //load default data,hot
        loadData(true);
    }

    private void initUserAgree() {
        layoutUA.setVisibility(View.VISIBLE);

        Button agreeBtn = findViewById(R.id.btn_agree);
        TextView disAgreeTv = findViewById(R.id.tv_disAgress);
        TextView userAgreementTv = findViewById(R.id.tv_user_agreement);
        TextView privacyPolicyTv = findViewById(R.id.tv_privacy_policy);

        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // createNewFile returns false when the file already exists, and that result is
                // ignored, so a repeat tap still hides the panel and runs init.
                try {
                    File dir = getCacheDir();
                    File file = new File(dir, "agree.txt");
                    //创建文件
                    file.createNewFile();
                    // Hiding the panel before init reveals the navigation and list. If the file
                    // cannot be created, the catch shows a toast instead, and the panel stays up
                    // so the user can tap again.
                    layoutUA.setVisibility(View.GONE);
                    init();
                } catch (Exception e) {
                    Toast.makeText(MainActivity.this, "程序异常了", Toast.LENGTH_SHORT).show();
                }

            }
        });

        disAgreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends the whole process with status 0 rather than only finishing this activity.
                System.exit(0);
            }
        });

        //跳转到用户协议
        userAgreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WebViewActivity reads the address back under the same "url" key; the key strings
                // on both sides must match.
                Intent intent = new Intent(MainActivity.this,WebViewActivity.class);
                intent.putExtra("url","http://agreements.example/userAgreement.html");
                startActivity(intent);
            }
        });

        //跳转到隐私政策
        privacyPolicyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this,WebViewActivity.class);
                intent.putExtra("url","http://agreements.example/privacyPolicy.html");
                startActivity(intent);
            }
        });
    }

    /**
     * Each call installs a new layout manager and adapter, replacing the previous ones, so a tab
     * switch always rebuilds the list from the fixed data.
     */
    private void loadData(boolean isHot) {
        List<NewsVo> list = isHot?initHotData():initNewData();
        newsRcv.setLayoutManager(new LinearLayoutManager(this));
        newsRcv.setAdapter(new NewsAdapter(list));
    }

    /**
     * Nine hard-coded entries ordered by the fourth constructor argument, from highest to lowest:
     * 10243, 10024, 9262 and so on down to two entries of 8285.
     */
    private List<NewsVo> initHotData() {
        List<NewsVo> list = new ArrayList<>();
        NewsVo lolVo = new NewsVo(R.drawable.lol, "MOBA霸主，再次掀起MOBA手游狂潮，LOL 矿业峡谷 尽请期待", "英雄联盟手游", 10243, "10-16", "http://newgame.17173.com/game-review-4073547.html");
        NewsVo htVo = new NewsVo(R.drawable.ht, "乘风破浪的废土科幻", "幻塔", 10024, "10-14", "http://newgame.17173.com/game-review-4073899.html");
        NewsVo smzhVo = new NewsVo(R.drawable.smzh, "经验与创新，这可能是玩法最多的《使命召唤》", "使命召唤", 9262, "10-03", "http://newgame.17173.com/game-review-4054677.html");
        NewsVo zsgwsVo = new NewsVo(R.drawable.zsgws, "我在割草，感觉良好", "真三国无双", 9123, "09-16", "http://newgame.17173.com/game-review-4073604.html");
        NewsVo sjzVo = new NewsVo(R.drawable.sjz, "《解神者》无论是设定、玩法机制、还是他的养成手段都给我一种特立独行的感觉，副本中有足够多可以白嫖的内容是游戏的最大亮点", "解神者", 8999, "05-21", "http://newgame.17173.com/game-review-4073891.html");
        NewsVo mtlzxjVo = new NewsVo(R.drawable.mtlzxj, "一同踏上奇幻世界的冒险之旅吧！", "密特拉之星", 8999, "05-16", "http://newgame.17173.com/game-review-4073380.html");
        NewsVo ttmydVo = new NewsVo(R.drawable.ttmyd, "金秋十月，江湖再见 你心动的每一刻 就是天涯", "天涯明月刀", 8885, "10-16", "http://newgame.17173.com/content/10222020/135953210.shtml");
        NewsVo zspmsVo = new NewsVo(R.drawable.zspms, "硬核ACT碰上“萌”三消，居然完美结合了", "战双帕弥什", 8285, "09-05", "http://newgame.17173.com/game-review-4054378.html");
        NewsVo ysVo = new NewsVo(R.drawable.ys, "快来提瓦拉大陆养老婆了 刻晴已上线", "原神", 8285, "11-05", "http://newgame.17173.com/content/09282020/103728311.shtml");
        list.add(lolVo);
        list.add(htVo);
        list.add(smzhVo);
        list.add(zsgwsVo);
        list.add(sjzVo);
        list.add(mtlzxjVo);
        list.add(ttmydVo);
        list.add(zspmsVo);
        list.add(ysVo);
        return list;
    }

    /**
     * The same nine entries as initHotData in a different fixed order, led by the entry that
     * initHotData puts last. Each entry is duplicated rather than shared, so a change to any entry
     * has to be made in both methods.
     */
    private List<NewsVo> initNewData() {
        List<NewsVo> list = new ArrayList<>();
        NewsVo lolVo = new NewsVo(R.drawable.lol, "MOBA霸主，再次掀起MOBA手游狂潮，LOL 矿业峡谷 尽请期待", "英雄联盟手游", 10243, "10-16", "http://newgame.17173.com/game-review-4073547.html");
        NewsVo htVo = new NewsVo(R.drawable.ht, "乘风破浪的废土科幻", "幻塔", 10024, "10-14", "http://newgame.17173.com/game-review-4073899.html");
        NewsVo smzhVo = new NewsVo(R.drawable.smzh, "经验与创新，这可能是玩法最多的《使命召唤》", "使命召唤", 9262, "10-03", "http://newgame.17173.com/game-review-4054677.html");
        NewsVo zsgwsVo = new NewsVo(R.drawable.zsgws, "我在割草，感觉良好", "真三国无双", 9123, "09-16", "http://newgame.17173.com/game-review-4073604.html");
        NewsVo sjzVo = new NewsVo(R.drawable.sjz, "《解神者》无论是设定、玩法机制、还是他的养成手段都给我一种特立独行的感觉，副本中有足够多可以白嫖的内容是游戏的最大亮点", "解神者", 8999, "05-21", "http://newgame.17173.com/game-review-4073891.html");
        NewsVo mtlzxjVo = new NewsVo(R.drawable.mtlzxj, "一同踏上奇幻世界的冒险之旅吧！", "密特拉之星", 8999, "05-16", "http://newgame.17173.com/game-review-4073380.html");
        NewsVo ttmydVo = new NewsVo(R.drawable.ttmyd, "金秋十月，江湖再见 你心动的每一刻 就是天涯", "天涯明月刀", 8885, "10-16", "http://newgame.17173.com/content/10222020/135953210.shtml");
        NewsVo zspmsVo = new NewsVo(R.drawable.zspms, "硬核ACT碰上“萌”三消，居然完美结合了", "战双帕弥什", 8285, "09-05", "http://newgame.17173.com/game-review-4054378.html");
        list.add(new NewsVo(R.drawable.ys, "快来提瓦拉大陆养老婆了 刻晴已上线", "原神", 8285, "11-05", "http://newgame.17173.com/content/09282020/103728311.shtml"));
        list.add(ttmydVo);
        list.add(lolVo);
        list.add(sjzVo);
        list.add(smzhVo);
        list.add(zsgwsVo);
        list.add(mtlzxjVo);
        list.add(htVo);
        list.add(zspmsVo);
        return list;
    }

    /**
     * 判断是否同意
     * @return true agree
     */
    private boolean checkAgree() {
        // Only the presence of the file counts; it is created empty and its contents are never
        // read.
        File dir = getCacheDir();
        File file = new File(dir, "agree.txt");
        return file.exists();
    }

}
