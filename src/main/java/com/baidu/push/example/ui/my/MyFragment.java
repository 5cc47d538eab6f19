/*
 * Lists stored news items. onCreateView reads all saved News records from the database helper
 * once. If any exist, it binds them to the ListView through NewsRsAdapter; otherwise it makes the
 * placeholder text visible. The adapter fills each row with the item's content and time and stores
 * the item as the row's tag.
 */
package com.baidu.push.example.ui.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.push.example.db.DBOperation;
import com.baidu.push.example.ui.BaseFragment;
import com.baidu.push.example.vo.News;
import com.zenvania.android.R;

import java.util.List;

@SuppressLint("NewApi")
public class MyFragment extends BaseFragment {
	private ListView listview = null;
	private TextView default_text = null;
	private NewsRsAdapter adapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.news_list_fragment, container, false);

		listview = (ListView) v.findViewById(R.id.list_id);
		default_text = (TextView) v.findViewById(R.id.noData_default_text);

		// The query runs each time the view is created, so the list reflects the database at that
		// moment.
		List<News> listreport = DBOperation.getInstance(getActivity()).queryAllNewsResult();
		// A null or empty result leaves the list without an adapter and shows the placeholder
		// instead.
		if(listreport!=null && listreport.size()>0){
			adapter = new NewsRsAdapter(listreport);
			listview.setAdapter(adapter);
		}else{
			default_text.setVisibility(View.VISIBLE);
		}


		return v;
	}


	@Override
	protected boolean onBackPressed() {
		return false;
	}


	// adapter 类
	private class NewsRsAdapter extends ArrayAdapter<News> {
		public NewsRsAdapter(List<News> objects) {
			// The resource id 0 is not used for rows, because getView below inflates its own row
			// layout.
			super(MyFragment.this.getActivity(), 0, objects);
		}

		@SuppressLint("NewApi") @Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as it is; a new one is inflated only when none is passed
			// in.
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(R.layout.news_rs_list, null);
			}
			convertView.setClickable(true);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}

			});
			final News news = getItem(position);

			// 当news不空时，
			if (news != null) {
				TextView content  = (TextView) convertView.findViewById(R.id.news_rs_content);
				content.setText(news.getContent());

				TextView time = (TextView) convertView.findViewById(R.id.news_rs_time);
				time.setText(news.getTime());

				// The tag holds the bound News, so code that has the row view can recover its
				// item.
				convertView.setTag(news);
			}

			return convertView;
		}

	}
}
