package com.zenredex.shulianyixia.entities;

/**
 * Response type of the IP-lookup request (ApiService.getIpOperatorType). Nothing calls that
 * request, so no field of the answer is read.
 */
public class TaoBaoIp {
}
