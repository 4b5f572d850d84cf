/*
 * Shows either money source entries or money log entries in currency_item rows. The constructor's
 * mode decides which list is shown, once for the adapter's life. Mode 0 reads moneySources and
 * hides the date. Any other mode reads moneyLogs, adds a sign to the amount and formats the log
 * time as a day. getCount, getItem and getView all branch on the same mode, so only the list that
 * mode selects is read.
 */
package com.bradador.eduol.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradador.eduol.R;
import com.bradador.eduol.entity.mine.AppMoneyLogs;
import com.bradador.eduol.entity.mine.AppMoneySource;
import com.bradador.eduol.util.base.EduolGetUtil;

import java.util.List;

public class MoneyLogAdapter extends BaseAdapter {


    List<AppMoneySource> moneySources;
    List<AppMoneyLogs> moneyLogs;
    int mode = 0;
    private LayoutInflater inflater;
    private Activity activity;


    public MoneyLogAdapter(Activity activity, List<AppMoneySource> listMoneySources,
                           List<AppMoneyLogs> appMoneyLogs, int mode) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.moneySources = listMoneySources;
        this.mode = mode;
        this.moneyLogs = appMoneyLogs;
    }

    @Override
    public int getCount() {
        return mode == 0 ? moneySources.size() : moneyLogs.size();
    }

    @Override
    public Object getItem(int position) {
        return mode == 0 ? moneySources.get(position) : moneyLogs.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.currency_item, viewGroup, false);
            holder.dateText = (TextView) convertView.findViewById(R.id.currency_item_date);
            holder.nameText = (TextView) convertView.findViewById(R.id.currency_item_name);
            holder.numText = (TextView) convertView.findViewById(R.id.currency_item_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mode == 0) {
            holder.nameText.setText(moneySources.get(position).getMemo());
            // Source amounts always get a plus sign, so 5 is shown as +5.
            holder.numText.setText("+" + moneySources.get(position).getXkwMoney());
            holder.dateText.setVisibility(View.GONE);
        } else {
            holder.nameText.setText("" + moneyLogs.get(position).getTitle());
            // Only positive amounts get an explicit plus: 5 shows +5, -3 shows -3 and 0 shows 0. A
            // null amount throws at intValue.
            if (moneyLogs.get(position).getXkwMoney().intValue() > 0) {
                holder.numText.setText("+" + moneyLogs.get(position).getXkwMoney());
            } else {
                holder.numText.setText(String.valueOf(moneyLogs.get(position).getXkwMoney()));
            }
            // The date is shown only in log mode, where every row sets it visible again.
            holder.dateText.setText(EduolGetUtil.TimeFormatForDay(moneyLogs.get(position).getDtime()));
            holder.dateText.setVisibility(View.VISIBLE);
        }

        // Attaching a listener that does nothing makes the row consume taps, so an item click
        // listener set on the parent list is not called for these rows.
        convertView.setOnClickListener(new EmptyClickListener());

        return convertView;
    }

    public class ViewHolder {
        TextView nameText, numText, dateText;
    }

    public class EmptyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }
}
