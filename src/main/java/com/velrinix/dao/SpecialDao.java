package com.velrinix.dao;

import com.velrinix.rpc.SpecialRpc;

/**
 * 专辑管理数据访问接口
 */
public interface SpecialDao {
	/**
	 * 创建专辑
	 * @param user
	 * @param frontCoverId
	 */
	public boolean createByUser(int user, String frontCoverId);
	/**
	 * 根据分类Id获取专辑信息
	 * @param categoryId
	 */
	public SpecialRpc findByCategory(int categoryId);
}
