/*
 * Supplies the permission guide screen: it parses the bundled permission.json asset into a list of
 * PermissionGuideEntity and can open the system details page for this app's own package.
 */
package com.solrino.module_me.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrino.module_me.bean.PermissionGuideEntity;
import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.common.AssetReader;

import lanvavan.Logger;

public class SettingPermissionViewModel extends BaseViewModel {

    public SettingPermissionViewModel(@NonNull Application application) {
        super(application);
    }

    public ArrayList<PermissionGuideEntity> loadPermissionGuide(Context context) {
        try {
            String json = AssetReader.readAssetFile(context, "permission.json");
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // PermissionGuideEntity objects instead of plain maps.
            Type listType = new TypeToken<List<PermissionGuideEntity>>() {
            }.getType();
            return gson.fromJson(json, listType);
        } catch (Exception e) {
            // Any read or parse failure is only logged and the method returns null, so callers
            // must handle a missing list.
            Logger.error("get Permission Config error");
        }
        return null;
    }

    public void openAppSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + getApplication().getPackageName()));
        getApplication().startActivity(intent);
    }
}
