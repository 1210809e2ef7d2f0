/*
 * Replays queued marketing message statuses: execute parses the JSON under "kon_marketing_metrics"
 * into a MarketingMessageStatus, runs a MarketingStatusTask built from it and the context, and
 * deletes the backlog record only when that task returns 1.
 */
package com.tordemex.konotor.backlog;

import android.content.Context;

import com.tordemex.konotor.common.ErrorLogger;
import com.tordemex.konotor.common.JsonMapper;
import com.tordemex.konotor.db.KonotorDb;
import com.tordemex.konotor.model.MarketingMessageStatus;
import com.freshdesk.hotline.db.HotlineDb;
import com.freshdesk.hotline.tasks.MarketingStatusTask;
import com.freshdesk.hotline.tasks.MarketingStatusTaskBuilder;
import com.freshdesk.hotline.util.LogUtil;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MarketingMetricsBacklog implements BacklogTask{

	public static final String TAG = MarketingMetricsBacklog.class.getName();
	private KonotorDb db;
	private Context context;
	

	@Override
	public void setDb(KonotorDb db) {
		this.db = db;
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
		
	}
	
	@Override
	public void execute() {
		try {
			LogUtil.info(TAG, "Processing marketing backlog");
			Map<String,String> meta = db.getMeta();			
			String send_ids_json = meta.get("kon_marketing_metrics");	
			JsonMapper mapper = new JsonMapper();
			MarketingMessageStatus messageStatus = mapper.fromJson(send_ids_json, MarketingMessageStatus.class);
			MarketingStatusTask task = new MarketingStatusTaskBuilder().withContext(context).withStatus(messageStatus).build();
			// A one-thread pool runs the task; shutdown right after submit lets the pool end once
			// the task finishes, and future.get blocks, so execute returns only after the task is
			// done.
			ExecutorService executor = Executors.newFixedThreadPool(1);
			Future<Integer> future = executor.submit(task);
			executor.shutdown();
			int result = future.get();
			// Any other result, or an exception from the task, leaves the record in place.
			if(result == 1)
			{
				// Delete from db
				HotlineDb dbHelper = new HotlineDb(context);
				dbHelper.deleteBacklog(db.getId());
			}
		}
		catch (Exception e)
		{
			ErrorLogger.log(e);
		}
		
	}
}
