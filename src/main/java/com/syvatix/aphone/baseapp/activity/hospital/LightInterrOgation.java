/*
 * A form for sending a light consultation: it gathers a patient record, a doctor, typed illness
 * details and up to four photos, then posts them and opens a chat screen. On creation, doWork in
 * INIT mode queues two downloads. One fills the patient header from the server's default record.
 * The other fetches the points cost, which gates the submit button and decides whether the banner
 * links to the points page. Results from the doctor picker (request 1), the record picker (request
 * 3) and the photo flow update haId, doctorId and listAffix, and the submit request reads those
 * fields.
 */
package com.syvatix.aphone.baseapp.activity.hospital;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.AddPhoto;
import com.syvatix.aphone.baseapp.activity.common.IPhotoActivity;
import com.syvatix.aphone.baseapp.activity.common.ShowUrlInWebView;
import com.syvatix.aphone.baseapp.activity.mine.healthrecords.HealthRecordsList;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.MyGridView;
import com.syvatix.aphone.baseapp.dao.hospital.HospitalInfoDao;
import com.syvatix.aphone.baseapp.model.common.AffixInfo;
import com.syvatix.aphone.baseapp.model.hospital.AppointOrderTips;
import com.syvatix.aphone.baseapp.model.hospital.OrderDiagnosis;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * 轻问诊
 *
 */
public class LightInterrOgation extends ThreadActivity implements IPhotoActivity{
    /**
     * doWork reads mDoWork to pick its request, so the field must be set before each doWork call.
     */
    private enum DoWork{
        INIT,//初始化网络
        SUMBINT;//提交轻问诊
    }

    private RelativeLayout boxTitle,boxSelectadoctor,boxAgreement;
    private ImageView imgClose;
    private TextView txtName,txtAge,txtDoctor,txtTitletrip;
    private EditText txtTheillness,editjb;
    private MyGridView myGridView;
    private ToggleButton togbtnIsok;
    private Button btnSumbint;
    private ImageView imgSex,imgBoxname;

    private GridAdapter adapter;
    private OrderDiagnosis orderDiagnosis;
    private AppointOrderTips appointOrderTips;
    /**
     * haId stays null until the default record returns a non-empty id or a record is picked under
     * request 3. doctorId comes from the intent or from the doctor picker.
     */
    private String haId,doctorId,diseaseName,information,doctorName;
    /**
     * Holds the grid's photos, newest first, plus an entry with an empty path that acts as the add
     * tile at the end. loadImage and the delete dialog keep the list at no more than four photos.
     */
    private List<AffixInfo> listAffix;
    /**
     * Mirrors the toggle button and is sent with the submission. It is true until the user
     * switches the toggle off.
     */
    private boolean status = true;
    /**
     * Set by the points download: true when points fall short, which turns a banner tap into a
     * link to the points page.
     */
    private boolean type = false;
    private DoWork mDoWork;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both start empty before setup. doctorName is then replaced in initView by the intent
        // extra, which is null when the caller sent none.
        diseaseName = "";
        doctorName = "";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lightinterrogation);
        initView();
        setListener();
    }

    private void initView(){
        boxTitle = (RelativeLayout)findViewById(R.id.box_title);
        imgClose = (ImageView)findViewById(R.id.img_close);
        txtName = (TextView)findViewById(R.id.txt_name);
        imgSex = (ImageView)findViewById(R.id.img_sex);
        txtAge = (TextView)findViewById(R.id.txt_age);
        boxSelectadoctor = (RelativeLayout)findViewById(R.id.box_selectadoctor);
        txtDoctor = (TextView)findViewById(R.id.txt_doctor);
        txtTheillness = (EditText) findViewById(R.id.txt_theillness);
        myGridView = (MyGridView)findViewById(R.id.gv_piclist);
        togbtnIsok = (ToggleButton)findViewById(R.id.togbtn_isok);
        btnSumbint = (Button)findViewById(R.id.btn_sumbint);
        boxAgreement = (RelativeLayout)findViewById(R.id.box_agreement);
        imgBoxname = (ImageView)findViewById(R.id.img_boxname);
        txtTitletrip = (TextView)findViewById(R.id.txt_titletrip);
        editjb = (EditText)findViewById(R.id.edit_jb);

        listAffix = new ArrayList<AffixInfo>();
        // Seeds the grid with only the add tile. GridAdapter draws the add icon for an empty path,
        // and a tap on it starts photo taking.
        listAffix.add(new AffixInfo(-1, ""));
        // A non-null doctorId here means the caller preselected a doctor. The INIT success
        // callback then locks the doctor row.
        doctorId = getIntent().getStringExtra("doctorId");
        doctorName = getIntent().getStringExtra("doctorName");

        adapter = new GridAdapter(this);
        myGridView.setAdapter(adapter);
        // The queue and the image loader are set up here, before doWork queues the first requests.
        mHttpQueue = HttpQueue.getInstance();
        createImageLoaderInstance(true);
        mDoWork = DoWork.INIT;
        doWork();
    }

    private void setListener(){
        findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               back();
            }
        });

        // Reads the toggle after each click, so status always matches what the user last saw.
        togbtnIsok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (togbtnIsok.isChecked()){
                    status = true;
                }else{
                    status = false;
                }
            }
        });

        // Taps only navigate when type is true, that is, after the points download found a
        // shortage. Otherwise the banner ignores taps.
        boxTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  if (type){
                      Intent intent = new Intent(LightInterrOgation.this,ShowUrlInWebView.class);
                      intent.putExtra("kind",3);
                      startActivity(intent);
                  }
            }
        });

        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The empty-path entry is the add tile, so tapping it takes a photo. Tapping any
                // other tile asks before deleting that photo.
                if (listAffix.get(position).path.equals("")){
                    AddPhoto.take(LightInterrOgation.this, true);
                }else{
                    AlertDialog dialog = new AlertDialog.Builder(LightInterrOgation.this)
                            .setTitle("提示")
                            .setMessage("是否删除该图片")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // position is captured when the tile is tapped and used when
                                    // the dialog is confirmed.
                                    listAffix.remove(position);
                                    // The add tile is only missing when four photos fill the list.
                                    // Example: four photos and no tile, delete one, giving size 3
                                    // with a photo last, so the tile is appended. With three
                                    // photos plus the tile (size 4), deleting one leaves size 3
                                    // ending in the tile, so nothing is added.
                                    if (listAffix.size() == 3 && !listAffix.get(listAffix.size() - 1).path.equals("")) {
                                        listAffix.add(listAffix.size(), new AffixInfo(-1, ""));
                                    }
                                    adapter.notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    dialog.show();
                }
            }
        });

        // Opens the health record list in select mode. The chosen record comes back through
        // onActivityResult as request 3.
        boxAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(LightInterrOgation.this, HealthRecordsList.class);
                it.putExtra("isSelect",true);
                startActivityForResult(it, 3);
            }
        });

        btnSumbint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // All three values are re-read on every tap. The checks run in order and stop at the
              // first failure, so a missing points download is reported before any form error. The
              // hint text in the doctor field counts the same as an empty name.
              doctorName = txtDoctor.getText().toString();
              diseaseName = editjb.getText().toString();
              information = txtTheillness.getText().toString();
              // Submission is refused only when points are strictly below the cost, as the banner
              // shows.
              if (appointOrderTips == null){
                 toastMessage("正在获取积分信息，请稍后再试");
              }else if (appointOrderTips.userIntegral < appointOrderTips.integral){
                 toastMessage("您的积分不足");
              }else if (doctorName.equals("必填") || doctorName.equals("")){
                 toastMessage("请选择医生");
              }else if (information.equals("")){
                 toastMessage("请填写病情资料");
              }else{
                 // Only reached when every check passes. It switches doWork to the submit request.
                 mDoWork = DoWork.SUMBINT;
                 doWork();
              }
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the whole banner, not just the close icon.
                boxTitle.setVisibility(View.GONE);
            }
        });

        // Opens the doctor picker. The choice returns as request 1. INIT disables this row when a
        // doctor was preselected.
        boxSelectadoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.putExtra("hospleType",true);
                it.setClass(LightInterrOgation.this, ChooseADoctor.class);
                startActivityForResult(it, 1);
            }
        });
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void doWork() {
        // INIT queues two separate downloads. Their callbacks write different fields
        // (orderDiagnosis and appointOrderTips) and different views.
        switch (mDoWork) {
            case INIT:
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

                    @Override
                    public MessageBag onStart() {
                        return new HospitalInfoDao().oredrDiagnsiosAdd();
                    }

                    @Override
                    public void onSuccess(MessageBag msgBag) {
                        orderDiagnosis = (OrderDiagnosis)msgBag.item;

                        // Only when the caller preselected a doctor: the row is made unclickable,
                        // the name is shown in black, and the arrow icon is hidden.
                        if (doctorId != null){
                            boxSelectadoctor.setClickable(false);
                            txtDoctor.setTextColor(getResources().getColor(R.color.black));
                            txtDoctor.setText(doctorName);
                            imgBoxname.setVisibility(View.GONE);
                        }

                        // An empty id means there is no default record, so the patient header is
                        // hidden and haId is left unset. Otherwise the header is filled and haId
                        // takes the record id.
                        if (orderDiagnosis.id.equals("")){
                            txtName.setVisibility(View.GONE);
                            imgSex.setVisibility(View.GONE);
                            txtAge.setVisibility(View.GONE);
                        }else{
                            txtName.setText(orderDiagnosis.real_name);

                            if (orderDiagnosis.sex){
                                imgSex.setBackgroundResource(R.drawable.nan);
                            }else{
                                imgSex.setBackgroundResource(R.drawable.nv);
                            }
                            // The age gets a year suffix, so an age of 30 shows as 30岁.
                            txtAge.setText(orderDiagnosis.age+ "岁");
                            haId = orderDiagnosis.id;
                        }
                    }
                });

                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

                    @Override
                    public MessageBag onStart() {
                        return new HospitalInfoDao().getOrderTips(3);
                    }

                    @Override
                    public void onSuccess(MessageBag msgBag) {
                        appointOrderTips = (AppointOrderTips)msgBag.item;
                        // The normal hint and close button appear when points cover the cost.
                        // Fewer points show the red shortage text, and the banner becomes a link
                        // to the points page.
                        if (appointOrderTips.userIntegral >= appointOrderTips.integral){
                            txtTitletrip.setText("填写你的病情资料方便医生了解状况，提交通过后医生可更好为你解答。");
                            imgClose.setVisibility(View.VISIBLE);
                            type = false;
                        }else{
                            txtTitletrip.setTextColor(getResources().getColor(R.color.red));
                            txtTitletrip.setText("亲，您的积分不足!请点击这里立即查看积分攻略吧~");
                            imgClose.setVisibility(View.GONE);
                            type = true;
                        }
                    }
                });
                break;
            case SUMBINT:
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

                    @Override
                    public MessageBag onStart() {
                        // Sends the fields as they stand when the tap passed its checks. listAffix
                        // is passed whole, including the add tile when it is present.
                        return new HospitalInfoDao().oredrDiagnsiosSubmits(haId, doctorId, diseaseName, information, status, listAffix);
                    }

                    @Override
                    public void onSuccess(MessageBag msgBag) {
                        // On success this screen closes and LightChatInquiry opens, receiving the
                        // server's returned item as the serviceId text.
                        finish();
                        Intent it = new Intent();
                        finish();
                        it.putExtra("serviceId",msgBag.item.toString());
                        it.setClass(LightInterrOgation.this,LightChatInquiry.class);
                        startActivity(it);
                    }
                });
                break;
        }
    }

    @Override
    public void cropPhoto(Intent data, int requestCode) {
        // Passes the request code through so AddPhoto.GetImage knows which step of the photo flow
        // returned.
        AddPhoto.GetImage(this, data, requestCode, 0);
    }

    @Override
    public void setPicture(Intent data) {
        // A null result is ignored, leaving the grid unchanged.
        if (data != null) {
            loadImage(data);
        }
    }

    private void loadImage(Intent data) {
        String imgPath = data.getStringExtra("imagePath");
        // New photos go to the front, so the add tile stays last. Example: three photos plus the
        // tile is size 4; adding a fifth entry makes size 5, and the last entry (the tile) is
        // dropped, leaving four photos and no add tile.
        listAffix.add(0, new AffixInfo(-1, imgPath));
        if (listAffix.size() == 5) {
            listAffix.remove(listAffix.size() - 1);
        }
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled picker leaves all fields as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                // Overwrites the doctor name and doctorId. Submission reads the doctor name back
                // from this text view.
                case 1:
                    txtDoctor.setTextColor(getResources().getColor(R.color.black));
                    txtDoctor.setText(data.getStringExtra("realName"));
                    doctorId = data.getStringExtra("doctorId");
                    break;
                // Shows the header again even if INIT hid it, and replaces haId with the picked
                // record's id.
                case 3:
                    txtName.setVisibility(View.VISIBLE);
                    imgSex.setVisibility(View.VISIBLE);
                    txtAge.setVisibility(View.VISIBLE);

                    txtName.setText(data.getStringExtra("realName"));

                    if (data.getBooleanExtra("sex",false)){
                        imgSex.setBackgroundResource(R.drawable.nan);
                    }else{
                        imgSex.setBackgroundResource(R.drawable.nv);
                    }
                    txtAge.setText(data.getStringExtra("age") + "岁");
                    haId = data.getStringExtra("id");
                    break;
                // The photo flow returns through these codes. The first two go on to cropPhoto,
                // and 21003 carries the imagePath that loadImage adds to the grid.
                case 21001:
                case 21002:
                    cropPhoto(data, requestCode);
                    break;
                case 21003:
                    setPicture(data);
                    break;
            }
        }
    }

    /**
     * Reads listAffix directly instead of a copy, so each change to that list must be followed by
     * notifyDataSetChanged.
     */
    public class GridAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return listAffix.size();
        }

        @Override
        public Object getItem(int position) {
            return listAffix.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and reused through the ViewHolder tag, so every branch below
            // must reset the image.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.forumlist_gridview_item1, null);
                holder = new ViewHolder();
                holder.indexitemImg = (ImageView) convertView.findViewById(R.id.check_indexitem_imgone);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            AffixInfo affixInfo = listAffix.get(position);

            if (affixInfo.path.equals("")) {
                imageLoader.displayImage("", holder.indexitemImg, imageOptions);
                holder.indexitemImg.setImageResource(R.drawable.img_add);
            } else {
                // Photos are local paths, so they are loaded through a file URI.
                imageLoader.displayImage("file://"+affixInfo.path, holder.indexitemImg, imageOptions);
            }
            return convertView;
        }

        private class ViewHolder {
            ImageView indexitemImg;
        }
    }
}
