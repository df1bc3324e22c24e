// Stand-in for the platform module nstream.adapter.common and the swim packages it carries.
module nstream.adapter.common
{
  exports nstream.adapter.common;
  exports nstream.adapter.common.ingress;
  exports nstream.adapter.common.provision;
  exports nstream.adapter.common.schedule;
  exports swim.api.agent;
  exports swim.codec;
  exports swim.concurrent;
  exports swim.structure;
}
