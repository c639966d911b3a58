/*
 * Shows a list of names fetched for the hdcId passed in the intent and returns the tapped name to
 * the caller as the "name" extra with RESULT_OK. onCreate builds the list view and an adapter over
 * the shared nameList before doWork queues the download. The download's success callback appends
 * to that same list and refreshes the adapter.
 */
package com.syvatix.aphone.baseapp.activity.hospital;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.hospital.HospitalInfoDao;
import com.syvatix.aphone.baseapp.net.HttpItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 轻问诊
 * 選擇病症
 */
public class SelectDisease extends ThreadActivity {
    private enum DoWork{
        INIT,//初始化网络
        SUMBINT;//提交轻问诊
    }

    private DoWork mDoWork;
    private ListView listView;
    private List<String> nameList;
    private NameAdapter nameAdapter;
    /**
     * Comes from the caller's intent and is the only input to the download. It is null if the
     * caller sent no such extra.
     */
    private String hdcId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectdisease);
        initView();
        setListener();
        // Set after initView, so nameAdapter already exists when the success callback refreshes
        // it.
        mDoWork = DoWork.INIT;
        doWork();
    }
    private void initView(){
        nameList = new ArrayList<String>();
        listView = (ListView)findViewById(R.id.listview);
        hdcId = getIntent().getStringExtra("hdcId");

        nameAdapter = new NameAdapter(this,nameList);
        listView.setAdapter(nameAdapter);
        listView.setDivider(null);
    }

    private void setListener(){
        findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the name from nameList by position, not from the adapter's getItem. Then
                // back() closes the screen with the result set.
                Intent it = new Intent();
                it.putExtra("name",nameList.get(position));
                setResult(Activity.RESULT_OK,it);
                back();
            }
        });
    }

    @Override
    public void doWork() {
        switch (mDoWork){
            case INIT:
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

                    @Override
                    public MessageBag onStart() {
                        return new HospitalInfoDao().getDepatmentList(hdcId);
                    }

                    @Override
                    public void onSuccess(MessageBag msgBag) {
                        // Appends rather than replaces, so the list starts empty and shows nothing
                        // until this callback runs. The cast expects the item to be a list of
                        // strings.
                        nameList.addAll((List<String>) msgBag.item);
                        nameAdapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    /**
     * Keeps a reference to the same list object as nameList, which is why appending in onSuccess
     * followed by notifyDataSetChanged is enough to show new names.
     */
    public class NameAdapter extends BaseAdapter {
        Context context;
        private List<String> _list;
        private LayoutInflater mInflater;

        public NameAdapter(Context context,List<String> list){
            this.context = context;
            mInflater = LayoutInflater.from(context);
            _list = list;
        }

        @Override
        public int getCount() {
            return _list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Rows are inflated once and reused through the Holder tag. Each call only resets the
            // text.
            if(convertView == null){
                convertView = mInflater.inflate(R.layout.selectdisease_item,null);
                holder = new Holder();
                holder.name = (TextView) convertView.findViewById(R.id.txt_name);

                convertView.setTag(holder);
            }
            else{
                holder = (Holder) convertView.getTag();
            }
            holder.name.setText(_list.get(position));
            return convertView;
        }

        public final class Holder {
            private TextView name;
        }
    }

}
