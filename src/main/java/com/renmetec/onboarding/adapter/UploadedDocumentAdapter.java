/*
 * Shows uploaded documents as rows with a type label and a thumbnail loaded by Picasso, and opens
 * a full-screen preview of the same image when a row is tapped. Both the thumbnail and the preview
 * build their address the same way: the document's download path is appended to the base returned
 * by CommonUtils.serverUrl, so both load the same image. The documents list is a public field held
 * by reference, so changes made through it appear only after the caller notifies the adapter.
 */
package com.renmetec.onboarding.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetec.onboarding.R;
import com.renmetec.onboarding.Utils.CommonUtils;
import com.renmetec.onboarding.rest.model.EmpImageModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UploadedDocumentAdapter extends RecyclerView.Adapter<UploadedDocumentAdapter.ViewHolder> {

    private Context context;
    /**
     * Public and shared with callers. getItemCount and onBindViewHolder read it directly on every
     * call.
     */
    public List<EmpImageModel> documents;
    private Dialog customDialog;
    /**
     * Kept alongside context because the preview Dialog is built on this activity.
     */
    private Activity activity;

    public UploadedDocumentAdapter(Context context, List<EmpImageModel> documents, Activity activity) {
        this.documents = documents;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        final View view = inflater.inflate(R.layout.list_item_uploaded_document, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        EmpImageModel document = documents.get(position);

        holder.txtDocType.setText(document.getDocumentType());
        // Picasso shows ic_subtitles while loading and on failure. fit() scales the image to the
        // ImageView's measured size.
        Picasso.get().load(CommonUtils.serverUrl("https://docs-portal.example")+document.getDownloadUrl())
                .placeholder(R.drawable.ic_subtitles)
                .error(R.drawable.ic_subtitles)
                .fit()
            .into(holder.imgDoc);


        holder.layoutDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler passes this row's download path, so the preview shows the same
                // document as the thumbnail.
                showImage(document.getDownloadUrl());
            }
        });
    }

    public int getItemCount() {
        return documents.size();
    }

    private void showImage(String downloadUrl) {
        // The translucent full-screen theme with no title lets the preview image cover the current
        // activity.
        final Dialog previewDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        previewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps leave it open. Only the close button
        // wired below dismisses it.
        previewDialog.setCancelable(false);
        // The content view must be set before the findViewById calls, or they would find no views.
        previewDialog.setContentView(R.layout.dialog_preview_image);
        Button btnClose = (Button)previewDialog.findViewById(R.id.btnIvClose);
        ImageView ivPreview = (ImageView)previewDialog.findViewById(R.id.iv_preview_image);
        Picasso.get().load(CommonUtils.serverUrl("https://docs-portal.example")+downloadUrl)
                .placeholder(R.drawable.ic_subtitles)
                .error(R.drawable.ic_subtitles)
                .fit()
                .into(ivPreview);

        btnClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                previewDialog.dismiss();
            }});
        previewDialog.show();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * Views are looked up once per holder. onBindViewHolder fills txtDocType and imgDoc and
         * sets the click on layoutDocument.
         */
        private TextView txtDocType, txtSatus;
        private CircleImageView imgStatus,imgDoc;
        private LinearLayout layoutDocument;

        public ViewHolder(View itemView) {
            super(itemView);

            txtDocType = (TextView) itemView.findViewById(R.id.txt_doc_name);
            txtSatus = (TextView) itemView.findViewById(R.id.txt_status);

            imgStatus = (CircleImageView) itemView.findViewById(R.id.img_status);
            imgDoc = (CircleImageView) itemView.findViewById(R.id.img_doc);

            layoutDocument = (LinearLayout) itemView.findViewById(R.id.layout_document);
        }
    }

}
