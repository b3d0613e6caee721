package net.renvotor;

import java.io.Serializable;

/**
 * 描述：序列化基类
 *
 */
public class SerializableBase implements Serializable {

}
