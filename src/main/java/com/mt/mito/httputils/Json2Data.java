/*
 * Turns JSON text into objects of the class given at construction, as one object, a list or a
 * page. For lists and pages the text is parsed untyped first, then each element is written back to
 * JSON text and parsed again into that class.
 */
package com.mt.mito.httputils;

import com.alibaba.fastjson.JSON;
import com.obratix.model.common.PageResult;

import java.util.ArrayList;
import java.util.List;

public class Json2Data<V> {
    private Class<V> clazz;
    public Json2Data(Class<V> clazz){
        super();
        this.clazz=clazz;
    }

    /**
     * 将JSON数组解析为对象列表
     */
    public List<V> getList(String json){
        List<?> list = JSON.parseObject(json, List.class);
        List<V> data=new ArrayList<V>();
        for(Object element : list){
            V item=JSON.parseObject(element.toString(),clazz);
            data.add(item);
        }
        return data;
    }

    /**
     * 将分页JSON解析为对象分页结果
     */
    public PageResult<V> getPage(String json){
        PageResult<?> page = JSON.parseObject(json, PageResult.class);
        List<?> list=page.getList();
        List<V> data=new ArrayList<V>();
        for(Object element : list){
            V item=JSON.parseObject(element.toString(),clazz);
            data.add(item);
        }
        // Only the parsed total and the converted list go into the new result.
        return PageResult.success(page.getTotal(),data);
    }

    /**
     * 将JSON解析为单个对象
     */
    public V get(String json){
        return JSON.parseObject(json,clazz);
    }
}
