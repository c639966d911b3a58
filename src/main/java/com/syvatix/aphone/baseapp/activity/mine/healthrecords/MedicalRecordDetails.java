/*
 * Shows the details of one medical record and lets the user delete it. onCreate looks up the
 * views, attaches the listeners and then reads the record id and patient fields from the launching
 * Intent before starting a load. doWork sends either the load or the delete request, depending on
 * mDoWork, and its callback fills the views or finishes with RESULT_OK. The attachment list
 * listAffix is shared by the thumbnail grid adapter. Tapping a thumbnail opens a dialog with a
 * swipeable pager over the same list, plus a row of indicator dots that GuidePageChangeListener
 * keeps in step with the current page.
 */
package com.syvatix.aphone.baseapp.activity.mine.healthrecords;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.MyGridView;
import com.syvatix.aphone.baseapp.dao.mine.HealthRecord;
import com.syvatix.aphone.baseapp.model.common.AffixInfo;
import com.syvatix.aphone.baseapp.model.mine.MedicalRecordInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名 MedicalRecordDetails
 * 描述 : 病历详情
 */
public class MedicalRecordDetails extends ThreadActivity {

    /**
     * Selects which request doWork sends; it must be set before each doWork call.
     */
    private enum DoWork {LOAD, DELETE}

    private ImageButton btnReturn;
    private TextView txtDelete;
    private ImageView imgAvatar;
    private TextView txtDoctorName;
    private TextView txtHospital;
    private TextView txtDepartment;
    private TextView txtPatientName;
    private ImageView imgSex;
    private TextView txtAge;
    private TextView txtDate;
    private TextView txtDisease;
    private TextView txtDescribe;
    private MyGridView gridView;

    /**
     * Set from the "id" extra in initData and passed to both the load and the delete request.
     */
    private String caseId = "";
    private String realName;
    private boolean sex = false;
    private int age;
    private List<AffixInfo> listAffix;
    private GridAdapter adapter;

    /**
     * doWork switches on this, so a null value would make that switch throw NullPointerException.
     */
    private DoWork mDoWork;
    private Activity mActivity;

    private ViewPager viewPager;
    private ViewGroup main, group;
    private ImageView imageView;
    /**
     * Kept as a field so GuidePageChangeListener can recolor the dots that dialogPicture creates.
     */
    private ImageView[] imageViews;//底部小圆点图片
    private ArrayList<View> pageViews;//ViewPager页面

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medical_record_details);
        // The order matters: setListener needs the views that initView found, and initData starts
        // the load that fills them.
        initView();
        setListener();
        initData();
    }

    private void initView() {
        btnReturn = (ImageButton) findViewById(R.id.btn_return);
        txtDelete = (TextView) findViewById(R.id.txt_delete);
        imgAvatar = (ImageView) findViewById(R.id.img_avatar);
        txtDoctorName = (TextView) findViewById(R.id.txt_doctorname);
        txtHospital = (TextView) findViewById(R.id.txt_hospital);
        txtDepartment = (TextView) findViewById(R.id.txt_department);
        txtPatientName = (TextView) findViewById(R.id.txt_patientname);
        imgSex = (ImageView) findViewById(R.id.img_sex);
        txtAge = (TextView) findViewById(R.id.txt_age);
        txtDate = (TextView) findViewById(R.id.txt_date);
        txtDisease = (TextView) findViewById(R.id.txt_disease);
        txtDescribe = (TextView) findViewById(R.id.txt_describe);
        gridView = (MyGridView) findViewById(R.id.gv_piclist);

        mActivity = this;
    }

    private void setListener() {
        btnReturn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                back();
            }
        });

        txtDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tipConfirmMessage("确认删除?", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mDoWork = DoWork.DELETE;
                        doWork();
                    }
                });
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                dialogPicture(listAffix, position);
            }
        });

    }

    private void initData() {
        // getStringExtra returns null when the extra is absent; sex and age fall back to false and
        // 0 instead.
        caseId = getIntent().getStringExtra("id");
        realName = getIntent().getStringExtra("name");
        sex = getIntent().getBooleanExtra("sex", false);
        age = getIntent().getIntExtra("age", 0);

        // The list must exist before the adapter is attached, because GridAdapter.getCount reads
        // listAffix.size() directly.
        listAffix = new ArrayList<AffixInfo>();
        adapter = new GridAdapter(this);
        gridView.setAdapter(adapter);

        this.mDoWork = DoWork.LOAD;
        doWork();
    }

    /**
     * Fills the header from the server record but the patient name, sex and age from the Intent
     * extras. For example, an age of 35 is shown as "35岁".
     */
    private void bindViewByInfo(MedicalRecordInfo info) {
        txtDoctorName.setText(info.doctorName);
        txtDepartment.setText(info.hdcName);
        txtHospital.setText(info.hospital);
        txtPatientName.setText(realName);
        if (sex) {
            imgSex.setImageResource(R.drawable.nan);
        } else {
            imgSex.setImageResource(R.drawable.nv);
        }
        txtAge.setText(age + "岁");
        txtDate.setText(info.diagnosisDate);
        txtDisease.setText(info.diagnosis);
        txtDescribe.setText(info.symptom);
        // Adds to the existing list instead of replacing it. The shared list then needs
        // notifyDataSetChanged so the grid re-reads its size.
        listAffix.addAll(info.listAffix);
        adapter.notifyDataSetChanged();
    }

    public void doWork() {

        // 显示进度框
        showProgressDialog("...");

        HttpItem<MedicalRecordInfo> item = new HttpItem<MedicalRecordInfo>();

        // Both branches build the same kind of HttpItem and queue it with mHttpQueue.download.
        // They differ only in which HealthRecord call get makes and how update reacts.
        switch (this.mDoWork) {
            case LOAD:
                // 加载

                item.callback = new HttpCallback() {
                    public MessageBag get() {
                        return HealthRecord.getInstance().getHealthCaseDetails(caseId);
                    }

                    public void update() {
                        updateProgressDialog();
                        // update reads the MessageBag from item.msgBag. A failed result only shows
                        // its message and leaves the views as they are.
                        if (!item.msgBag.isOk) {
                            tipMessage(item.msgBag);
                        } else {
                            // On success msgBag.item is cast to MedicalRecordInfo, so the load
                            // call must put that type there.
                            bindViewByInfo((MedicalRecordInfo) item.msgBag.item);
                        }
                    }
                };

                mHttpQueue.download(item);
                break;

            case DELETE:
                item.callback = new HttpCallback() {
                    public MessageBag get() {
                        return HealthRecord.getInstance().deleteHealthCaseDetails(caseId);
                    }

                    public void update() {
                        updateProgressDialog();
                        if (!item.msgBag.isOk) {
                            tipMessage(item.msgBag);
                        } else {
                            toastMessage("删除成功！");
                            // The empty Intent only carries RESULT_OK back to the caller, so it
                            // can tell that the record was deleted.
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            back();
                        }
                    }
                };
                mHttpQueue.download(item);
                break;
            default:
                break;
        }
    }

    /**
     * Reads listAffix from the outer activity instead of keeping its own copy. Any change to that
     * list must be followed by notifyDataSetChanged.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return listAffix.size();
        }

        public Object getItem(int position) {
            return listAffix.get(position);
        }

        /**
         * The position doubles as the id, because attachments carry no id used here.
         */
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row keeps its ViewHolder in the tag, so findViewById runs only when a row
            // is first inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.forumlist_gridview_item, null);
                holder = new ViewHolder();
                holder.indexitemImg = (ImageView) convertView.findViewById(R.id.check_indexitem_imgone);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            imageLoader.displayImage(listAffix.get(position).path, holder.indexitemImg, imageOptions);
            return convertView;
        }

        private class ViewHolder {
            ImageView indexitemImg;
        }
    }

    /**
     * Builds a fresh pager and dot row on each call and shows it as custom dialog 2. posion is the
     * tapped grid position and becomes the page the pager opens on.
     */
    private void dialogPicture(List<AffixInfo> affix, int posion) {

        int viewSourceId = R.layout.check_indexitem_pageview;

        LayoutInflater mInflater = LayoutInflater.from(mActivity);
        View dialogView1 = mInflater.inflate(viewSourceId, null);

        // Converts the screen height from pixels with DensityUtil and subtracts 25 before passing
        // it as the dialog height.
        int height = DensityUtil.px2dip(displayHeight) - 25;

        group = (ViewGroup) dialogView1.findViewById(R.id.viewGroup);
        viewPager = (ViewPager) dialogView1.findViewById(R.id.guidePages2);

        pageViews = new ArrayList<View>();

        // Builds one page per attachment, so pageViews.size() equals affix.size(). That size sets
        // how many dots are drawn below.
        for (int i = 0; i < affix.size(); i++) {
            LinearLayout layout = new LinearLayout(this);
            ViewGroup.LayoutParams ltp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(affix.get(i).path, imageView, imageOptions);
            layout.addView(imageView, ltp);
            pageViews.add(layout);
        }

        viewPager.setCurrentItem(posion);
        imageViews = new ImageView[pageViews.size()];
        // One shared 10×10 params object sizes and spaces every dot.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(10, 10);
        ll.setMargins(5, 7, 5, 0);

        for (int i = 0; i < pageViews.size(); i++) {

            imageView = new ImageView(mActivity);

            imageView.setLayoutParams(ll);
            imageViews[i] = imageView;

            // Only the dot at the tapped position gets dyn_ico_10. For example, with 3 attachments
            // and position 1, dots 0 and 2 get dyn_ico_9.
            if (i == posion) {
                imageViews[i].setBackgroundResource(R.drawable.dyn_ico_10);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.dyn_ico_9);
            }
            group.addView(imageViews[i]);
        }

        // The pager draws its pages from ImagePagerAdapter2 over affix, not from pageViews.
        viewPager.setAdapter(new ImagePagerAdapter2(affix));
        // Called after setAdapter so the pager actually opens on the tapped attachment.
        viewPager.setCurrentItem(posion);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());

        showDialog(2, dialogView1, height, 0, true, true, false, true);
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int state) {

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {


        }

        /**
         * On every pass the selected dot is set to dyn_ico_10 and every other dot to dyn_ico_9.
         * For example, selecting page 2 of 4 leaves only dot 2 highlighted.
         */
        public void onPageSelected(int arg0) {
            for (int i = 0; i < imageViews.length; i++) {

                imageViews[arg0].setBackgroundResource(R.drawable.dyn_ico_10);

                if (arg0 != i) {
                    imageViews[i].setBackgroundResource(R.drawable.dyn_ico_9);
                }
            }
        }
    }

    /**
     * Holds a reference to the list it was given, the activity's listAffix, and creates pages
     * lazily as the pager asks for them.
     */
    private class ImagePagerAdapter2 extends PagerAdapter {
        private LayoutInflater inflater;

        private List<AffixInfo> images;
        private ImageView imageView;

        ImagePagerAdapter2(List<AffixInfo> affix) {
            this.images = affix;
            inflater = getLayoutInflater();
        }

        /**
         * Removes the page view that instantiateItem returned as the page key.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated with attachToRoot false and then added to the pager by hand, so the
            // inflated layout itself is both the added view and the key.
            View imageLayout = inflater.inflate(R.layout.safty_index_item_dialog, view, false);
            imageView = (ImageView) imageLayout.findViewById(R.id.image);
            imageLoader.displayImage(images.get(position).path, imageView, imageOptions);
            ((ViewPager) view).addView(imageLayout);
            // A tap on any page image closes the dialog through id 2, the same id dialogPicture
            // passed to showDialog.
            imageView.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    removeCustomDialog(2);
                }
            });

            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter saves no paging state of its own.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }
}
