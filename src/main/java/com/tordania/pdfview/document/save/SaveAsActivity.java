package com.tordania.pdfview.document.save;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.save.fragment.SavePathFragment;
import com.tordania.pdfview.share.ui.activity.BaseActivity;

@Route(path = "/document/save/SaveAsActivity")
public class SaveAsActivity extends BaseActivity {

    SaveAsModel model;

    @Override
    protected void setBindLayout() {
        setContentView(R.layout.pdf_activity_save_as);
    }

    @Override
    protected void initView() {
        // Observers are registered before the first fragment is added. They are bound to this
        // activity's lifecycle, so LiveData only delivers while it is started and drops them on
        // destroy.
        observeModel();
        // A recreated activity gets its fragments back from the fragment manager.
        if (findFragment(SavePathFragment.class) == null) {
            addFragment(R.id.fragment, createFragment(SavePathFragment.class));
        }
    }

    private void observeModel() {
        // The model is scoped to this activity, so fragments that fetch it through the activity
        // share these signals, and it survives configuration changes.
        model = ViewModelProviders.of(this).get(SaveAsModel.class);
        model.getBackSignal().observe(this, new BackObserver(this));
        model.getFragmentSignal().observe(this, new FragmentObserver(this));
    }

    public <T extends Fragment> void showFragment(Class<T> tClass) {
        // Reuses the fragment that findFragment returns for this class and creates a new one only
        // when that is null.
        Fragment fragment = findFragment(tClass);

        if (fragment == null) {
            fragment = createFragment(tClass);
        }
        replaceFragmentWithAnimation(R.id.fragment, fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragments observe the request code, e.g. 10003 when the login they started returns.
        model.postPageNumber(requestCode);
        // A folder picked in a browser (request 5000-5004) goes back to the reader, which reads
        // the browser's extras by "file_save_type".
        if (resultCode == RESULT_OK && data != null && requestCode >= 5000 && requestCode <= 5004) {
            setResult(RESULT_OK, data.putExtra("file_save_type", requestCode));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
